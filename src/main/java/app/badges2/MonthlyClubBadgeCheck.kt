package app.badges2

import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel
import com.milatra.ultrapushups.data.local.db.Badge

suspend fun PushUpsGoalFirstCheck(viewModel: PushUpsViewModel, target: Badge) {
    val dataManager = viewModel.dataManager
    // Saves only when checkMonthlyClubBadge returns false for this target level.
    if (!viewModel.checkMonthlyClubBadge(target.level))
        dataManager.saveBadge(target)
}
