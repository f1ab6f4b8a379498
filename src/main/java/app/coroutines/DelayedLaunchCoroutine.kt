package app.coroutines

import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
internal suspend fun CoroutineScope.delayedLaunchCoroutine(fragment: PushUpCountFragment) {
    // Waits 500 ms first; ShutdownTtsSuspend then runs on the main thread.
    delay(500)
    withContext(Dispatchers.Main) { ShutdownTtsSuspend(fragment) }
}
