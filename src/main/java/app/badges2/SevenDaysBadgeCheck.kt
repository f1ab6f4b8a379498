package app.badges2

import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel
import com.milatra.ultrapushups.data.local.db.Badge

suspend fun SevenDaysBadgeCheck(viewModel: PushUpsViewModel, target: Badge) {
    val dataManager = viewModel.dataManager
    // Saves only when hasSevenDaysBadge returns false for this target level.
    if (!viewModel.hasSevenDaysBadge(target.level))
        dataManager.saveBadge(target)
}
