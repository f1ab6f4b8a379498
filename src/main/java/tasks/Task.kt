package tasks

/**
 * Work that finishes once: with a result, an exception or cancellation. The listeners queued in
 * listenerQueue get the task after it has finished, when flushListeners runs.
 */
class Task {
    @JvmField val listenerQueue = ListenerQueue()
    @Volatile var canceled = false
        private set
    @Volatile private var complete = false
    private var result: Any? = null
    private var exception: Exception? = null

    fun isComplete(): Boolean = complete

    fun isSuccessful(): Boolean = complete && !canceled && exception == null

    fun getResult(): Any? = result

    fun getException(): Exception? = exception

    fun setResult(value: Any?) = finish { result = value }

    fun setException(failure: Exception) = finish { exception = failure }

    fun cancel() = finish { canceled = true }

    fun flushListeners() {
        if (complete) {
            listenerQueue.flush(this)
        }
    }

    private fun finish(record: () -> Unit) {
        synchronized(this) {
            check(!complete) { "Task is already complete" }
            record()
            complete = true
        }
        flushListeners()
    }
}
