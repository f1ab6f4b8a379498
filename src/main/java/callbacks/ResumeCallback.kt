package callbacks

import kotlinx.coroutines.CancellableContinuation
import tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the waiting coroutine with the finished task's result or exception, or cancels it.
 */
class ResumeCallback(private val continuation: CancellableContinuation<Any?>) : (Task) -> Unit {
    override fun invoke(task: Task) {
        val exception = task.getException()
        when {
            exception != null -> continuation.resumeWithException(exception)
            task.canceled -> continuation.cancel()
            else -> continuation.resume(task.getResult())
        }
    }
}
