package tasks

import java.util.concurrent.Executor

/**
 * Hands a finished task to one listener on the given executor: its result to a SuccessListener, its
 * exception to a FailureListener, its cancellation to a CanceledListener.
 */
class ExecutorListener private constructor(
    private val executor: Executor,
    private val deliver: (Task) -> Unit
) : (Task) -> Unit {
    constructor(executor: Executor, listener: SuccessListener) :
        this(executor, { task: Task -> if (task.isSuccessful()) listener.onSuccess(task.getResult()) })

    constructor(executor: Executor, listener: FailureListener) :
        this(executor, { task: Task -> task.getException()?.let { listener.onFailure(it) } })

    constructor(executor: Executor, listener: CanceledListener) :
        this(executor, { task: Task -> if (task.canceled) listener.onCanceled() })

    override fun invoke(task: Task) {
        executor.execute { deliver(task) }
    }
}
