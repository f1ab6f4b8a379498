package app.badges2

import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel
import com.milatra.ultrapushups.data.local.db.Badge

suspend fun PushUpsGoalThirdCheck(viewModel: PushUpsViewModel, target: Badge) {
    val dataManager = viewModel.dataManager
    // Saves only when checkPushUps7DaysBadge returns false for this target level.
    if (!viewModel.checkPushUps7DaysBadge(target.level))
        dataManager.saveBadge(target)
}
