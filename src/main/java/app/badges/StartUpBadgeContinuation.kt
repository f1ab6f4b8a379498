package app.badges

import com.milatra.ultrapushups.ui.badges.BadgesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The block that BadgesViewModel launches on the first run: records the start-up badge. */
class StartUpBadgeContinuation(private val viewModel: BadgesViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.recordStartUpBadge()
}
