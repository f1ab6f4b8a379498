package callbacks;

import com.milatra.ultrapushups.ui.analytics.AnalyticsFragment;

/**
 * Redraws the Analytics screen for a newly checked period segment. Kind 1 is the only kind the
 * app makes.
 */
public final class SegmentChangeCallback {
    private final AnalyticsFragment fragment;

    public SegmentChangeCallback(int kind, AnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    public void onSegmentChanged() {
        fragment.updateChart();
    }
}
