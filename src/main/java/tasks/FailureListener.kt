/*
 * Receives a failed task's exception through ExecutorListener or WhenAllListener.
 */
package tasks

interface FailureListener {
    fun onFailure(exception: Exception)
}
