package awaiting

import tasks.CanceledListener
import tasks.FailureListener
import tasks.SuccessListener
import java.util.concurrent.CountDownLatch

/**
 * Opens latch once the awaited task has finished, however it finished.
 */
class AwaitListener : SuccessListener, FailureListener, CanceledListener {
    @JvmField val latch = CountDownLatch(1)

    override fun onSuccess(result: Any?) = latch.countDown()

    override fun onFailure(exception: Exception) = latch.countDown()

    override fun onCanceled() = latch.countDown()
}
