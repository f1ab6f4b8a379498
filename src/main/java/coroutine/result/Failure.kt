package coroutine.result

/**
 * A failed result, as ContinuationImpl hands it to invokeSuspend.
 */
class Failure(@JvmField val exception: Throwable)

/**
 * Throws the exception of a failed result; any other value passes.
 */
fun Any?.throwOnFailure() {
    if (this is Failure) throw exception
}
