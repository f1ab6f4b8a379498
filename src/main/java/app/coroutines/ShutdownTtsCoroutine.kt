/*
 * A suspending block that passes itself, and with it the PushUpCountFragment in fragment, to
 * ShutdownTtsSuspend. The caller resumes only after both the wait and that block finish.
 */
package app.coroutines

import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

@Suppress("DEPRECATION")
class ShutdownTtsCoroutine(@JvmField val fragment: PushUpCountFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 500 ms first; ShutdownTtsSuspend then runs on the main thread.
        delay(500)
        // If the coroutine is cancelled during the delay, delay throws and ShutdownTtsSuspend
        // never runs.
        withContext(Dispatchers.Main, ShutdownTtsSuspend(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
