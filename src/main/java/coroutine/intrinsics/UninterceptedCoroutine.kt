/*
 * Runs a suspend block with a receiver as a continuation under a context the caller supplies, with
 * no EmptyCoroutineContext limit. invokeSuspend starts the block once and then hands back its
 * result.
 */
package coroutine.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import coroutine.internal.ContinuationImpl
import coroutine.result.throwOnFailure

class UninterceptedCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: suspend Any?.() -> Unit,
    private val receiver: Any?
) : ContinuationImpl(completion, context) {
    /**
     * The number of invokeSuspend calls so far, which picks the state.
     */
    private var label = 0

    // Starts the block on the first call, passes its result through on the second, fails afterwards
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        return when (label++) {
            // Passing this as the continuation makes the block resume here with label 1.
            0 -> {
                result.throwOnFailure()
                (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                result.throwOnFailure()
                result
            }
            else -> error("This coroutine had already completed")
        }
    }
}
