package tasks

/**
 * The listeners waiting for a task: add adds one, flush hands the finished task to each of them once.
 */
class ListenerQueue {
    private val waiting = ArrayDeque<(Task) -> Unit>()

    fun add(listener: (Task) -> Unit) {
        synchronized(waiting) { waiting.addLast(listener) }
    }

    fun flush(task: Task) {
        while (true) {
            val listener = synchronized(waiting) { waiting.removeFirstOrNull() } ?: return
            listener(task)
        }
    }
}
