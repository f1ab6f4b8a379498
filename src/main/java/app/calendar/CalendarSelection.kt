/*
 * Refreshes the summary for the day the user picked on the calendar.
 */
package app.calendar

import com.milatra.ultrapushups.ui.calendar.CalendarFragment
import com.applandeo.materialcalendarview.EventDay

suspend fun CalendarFragment.applySelection(date: EventDay) {
    val calendar = date.calendar
    updateSummary(calendar)
}
