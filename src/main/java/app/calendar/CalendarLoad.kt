/*
 * Loads the event icons for the month the calendar shows, shows or hides a hint overlay, then
 * refreshes the summary for the first selected date. The events are handed to the calendar on the
 * main dispatcher.
 */
package app.calendar

import android.view.View
import com.applandeo.materialcalendarview.CalendarView
import com.milatra.ultrapushups.ui.calendar.CalendarFragment
import java.util.Calendar

suspend fun CalendarFragment.loadCalendar() {
    val viewModel = viewModel
    val context = requireContext()
    val calendarView: CalendarView = calendarView
    val calendarPageDate: Calendar = calendarView.currentPageDate
    val events = viewModel.loadMonthIcons(context, calendarPageDate)

    val overlay = calendarHintView
    if (events.isEmpty()) {
        val isShowOverlay = viewModel.dataManager.preferences.sharedPreferences.getBoolean("Push Ups Calendar Hint", true)
        if (isShowOverlay) {
            overlay.visibility = View.VISIBLE

            // Storing false makes the hint appear only on the first empty month. Every later empty
            // month takes the else branch and hides it.
            viewModel.dataManager.preferences.sharedPreferences.edit().putBoolean("Push Ups Calendar Hint", false).apply()
        } else {
            overlay.visibility = View.GONE
        }
    } else {
        overlay.visibility = View.GONE
    }

    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
        calendarView.setEvents(events)
    }

    val calendar = calendarView.firstSelectedDate
    updateSummary(calendar)
}
