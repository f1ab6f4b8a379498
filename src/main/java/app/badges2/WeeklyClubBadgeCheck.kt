package app.badges2

import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel
import com.milatra.ultrapushups.data.local.db.Badge

suspend fun PushUpsGoalSecondCheck(viewModel: PushUpsViewModel, target: Badge) {
    val dataManager = viewModel.dataManager
    // Saves only when checkWeeklyClubBadge returns false for this target level.
    if (!viewModel.checkWeeklyClubBadge(target.level))
        dataManager.saveBadge(target)
}
