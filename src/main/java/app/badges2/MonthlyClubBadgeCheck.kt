package app.badges2

import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel
import com.milatra.ultrapushups.data.local.db.Badge

suspend fun MonthlyClubBadgeCheck(viewModel: PushUpsViewModel, target: Badge) {
    val dataManager = viewModel.dataManager
    // Saves only when hasMonthlyClubBadge returns false for this target level.
    if (!viewModel.hasMonthlyClubBadge(target.level))
        dataManager.saveBadge(target)
}
