package bindings

import android.widget.LinearLayout
import android.widget.ScrollView
import cardbinding.AnalyticsCardBinding

/** The views of layout fragment_calendar that CalendarFragment binds. */
class FragmentCalendarBinding(
    val scrollView: ScrollView,
    val averageCountCardView: AnalyticsCardBinding,
    val caloriesBurnedCardView: AnalyticsCardBinding,
    val cardsLayout: LinearLayout,
    val durationCardView: AnalyticsCardBinding,
    val highestCountCardView: AnalyticsCardBinding,
    val totalPushUpsCardView: AnalyticsCardBinding,
)
