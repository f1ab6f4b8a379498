/*
 * Wraps a reset step as a suspend function value. Invoking it switches to the main dispatcher and
 * suspends until ResetCountSuspend finishes there.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

@Suppress("DEPRECATION")
class ResetCountCoroutine(completion: Continuation<*>?, @JvmField val task: PushUpTimerTask) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main, ResetCountSuspend(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
