package analyticsui;

import androidx.lifecycle.Observer;

import com.milatra.ultrapushups.ui.analytics.AnalyticsFragment;

/**
 * Redraws the Analytics screen when one of its view model's values changes: the hourly, weekly,
 * monthly and yearly counts (tags 0 to 3) redraw the chart, and the today, week, month, year and
 * all-time totals (tags 4 to 8) refill the cards.
 */
public final class ChartDataObserver implements Observer<Object> {
    private final AnalyticsFragment fragment;
    private final int tag;

    public ChartDataObserver(AnalyticsFragment fragment, int tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onChanged(Object value) {
        switch (tag) {
            case 4:
                fragment.updateDayCards();
                break;
            case 5:
                fragment.updateWeekCards();
                break;
            case 6:
                fragment.updateMonthCards();
                break;
            case 7:
                fragment.updateYearCards();
                break;
            case 8:
                fragment.updateAllTimeCards();
                break;
            default:
                fragment.updateChart();
        }
    }
}
