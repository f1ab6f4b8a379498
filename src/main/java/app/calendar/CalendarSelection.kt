package app.calendar

import com.milatra.ultrapushups.ui.calendar.CalendarFragment
import com.applandeo.materialcalendarview.EventDay as CalendarDateHolder

/**
 * Only the holder's Calendar is used, and the summary is recomputed for that date.
 */
suspend fun CalendarFragment.applySelection(date: CalendarDateHolder) {
    val calendar = date.calendar
    updateSummary(calendar)
}
