package app.badges2

import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel
import com.milatra.ultrapushups.data.local.db.Badge

suspend fun WeeklyClubBadgeCheck(viewModel: PushUpsViewModel, target: Badge) {
    val dataManager = viewModel.dataManager
    // Saves only when hasWeeklyClubBadge returns false for this target level.
    if (!viewModel.hasWeeklyClubBadge(target.level))
        dataManager.saveBadge(target)
}
