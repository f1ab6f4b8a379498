package tasks

/**
 * Hands the finished task, however it finished, to its callback on the thread that flushes it.
 */
class CompleteListenerEntry(private val callback: (Task) -> Unit) : (Task) -> Unit {
    override fun invoke(task: Task) {
        callback(task)
    }
}
