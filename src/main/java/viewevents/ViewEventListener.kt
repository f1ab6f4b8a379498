package viewevents

import android.view.View

interface ViewEventListener {
    fun onViewEvent(activity: View)

    fun onCleared()
}
