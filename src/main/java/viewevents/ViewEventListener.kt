/*
 * Declares a per-view event callback and a separate clear callback.
 */
package viewevents

import android.view.View

interface ViewEventListener {
    fun onViewEvent(view: View)

    fun onCleared()
}
