package tasks

import java.util.concurrent.ExecutionException

/**
 * Counts the tasks of a whenAll as they finish, then finishes combined: with the last failure if
 * any failed, else canceled if any was canceled, else with a null result.
 */
class WhenAllListener(private val count: Int, private val combined: Task) :
    SuccessListener, FailureListener, CanceledListener {
    private var finished = 0
    private var failure: Exception? = null
    private var anyCanceled = false

    override fun onSuccess(result: Any?) = finishOne()

    override fun onFailure(exception: Exception) = synchronized(this) {
        failure = exception
        finishOne()
    }

    override fun onCanceled() = synchronized(this) {
        anyCanceled = true
        finishOne()
    }

    private fun finishOne() = synchronized(this) {
        if (++finished < count) return
        val exception = failure
        when {
            exception != null -> combined.setException(ExecutionException(exception))
            anyCanceled -> combined.cancel()
            else -> combined.setResult(null)
        }
    }
}
