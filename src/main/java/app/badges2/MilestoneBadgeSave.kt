package app.badges2

import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel
import com.milatra.ultrapushups.data.local.db.Badge

suspend fun MilestoneBadgeSave(viewModel: PushUpsViewModel, target: Badge) {
    val dataManager = viewModel.dataManager
    // Like MinuteBadgeSave, this saves the target without any prior check.
    dataManager.saveBadge(target)
}
