package tasks

import java.util.concurrent.Callable

/**
 * Runs the callable and finishes the task with its result, or with the exception it throws.
 */
class CallRunnable(
    private val task: Task,
    private val callable: Callable<*>
) : Runnable {
    override fun run() {
        try {
            task.setResult(callable.call())
        } catch (e: Exception) {
            task.setException(e)
        }
    }
}
