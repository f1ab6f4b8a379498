/*
 * Adds the start-up badge to storage through the view model's data manager.
 */
package app.badges

import com.milatra.ultrapushups.ui.badges.BadgesViewModel
import com.milatra.ultrapushups.data.local.db.Badge

suspend fun BadgesViewModel.recordStartUpBadge() {
    dataManager.insertBadge(
        Badge("Started Up", 1, "Start Up Badge")
    )
}
