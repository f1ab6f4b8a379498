/*
 * Receives a successful task's result, which may be null, through ExecutorListener.
 */
package tasks

interface SuccessListener {
    fun onSuccess(result: Any?)
}
