/*
 * Saves the target badge through the view model's data manager without first checking stored
 * badges.
 */
package app.badges2

import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel
import com.milatra.ultrapushups.data.local.db.Badge

suspend fun MinuteBadgeSave(viewModel: PushUpsViewModel, target: Badge) {
    val dataManager = viewModel.dataManager
    dataManager.saveBadge(target)
}
