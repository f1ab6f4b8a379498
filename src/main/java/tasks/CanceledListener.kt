/*
 * Called by ExecutorListener and WhenAllListener when a watched task was canceled.
 */
package tasks

interface CanceledListener {
    fun onCanceled()
}
