package coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A ContinuationImpl for a coroutine with restricted suspension, which runs with no context.
 */
@Suppress("UNCHECKED_CAST")
abstract class RestrictedContinuationImpl(completion: Continuation<Unit>) :
    ContinuationImpl(completion as Continuation<Any?>, EmptyCoroutineContext)
