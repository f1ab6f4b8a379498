package tasks

import inappmessage.DirectExecutor
import java.util.concurrent.Executor

object TaskExecutors {
    // Runs each listener at once on the thread that finishes the task.
    @JvmField val immediate: Executor = DirectExecutor.INSTANCE
}
