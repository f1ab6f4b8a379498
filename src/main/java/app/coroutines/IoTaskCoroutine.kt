package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
internal suspend fun CoroutineScope.ioTaskCoroutine(task: PushUpTimerTask) {
    // ShowTroubleshootHintSuspend runs on the main thread whatever dispatcher the caller uses.
    withContext(Dispatchers.Main) { ShowTroubleshootHintSuspend(task) }
}
