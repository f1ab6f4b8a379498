package coroutine.internal

import coroutine.result.Failure
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Runs invokeSuspend with each result it is resumed with (a failure as a [Failure]) and hands what
 * invokeSuspend returns or throws on to completion, unless it suspended.
 */
abstract class ContinuationImpl(
    private val completion: Continuation<Any?>,
    override val context: CoroutineContext
) : Continuation<Any?> {
    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result.getOrElse { Failure(it) }) }
        if (outcome.getOrNull() !== COROUTINE_SUSPENDED) {
            completion.resumeWith(outcome)
        }
    }
}
