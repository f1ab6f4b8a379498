/*
 * Runs a suspend block with a receiver as a continuation limited to EmptyCoroutineContext. Its
 * invokeSuspend starts the block once and then hands back the block's result.
 */
package coroutine.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import coroutine.internal.RestrictedContinuationImpl
import coroutine.result.throwOnFailure

class RestrictedUninterceptedCoroutine(
    private val block: suspend Any?.() -> Unit,
    completion: Continuation<Unit>,
    private val receiver: Any?
) : RestrictedContinuationImpl(completion) {
    /**
     * The number of invokeSuspend calls so far, which picks the state.
     */
    private var label = 0

    /**
     * Any completion with another context is rejected, since context here is always
     * EmptyCoroutineContext.
     */
    init {
        require(completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    // Starts the block on the first call, passes its result through on the second, fails afterwards
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        return when (label++) {
            // The block is invoked with the receiver and this continuation, so when it resumes it
            // comes back here with label 1.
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
