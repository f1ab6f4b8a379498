package callbacks;

import com.milatra.ultrapushups.ui.analytics.AnalyticsFragment;

/** Redraws the Analytics screen for a newly checked period segment. */
public final class SegmentChangeCallback {
    private final AnalyticsFragment fragment;

    public SegmentChangeCallback(AnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    public void onSegmentChanged() {
        fragment.updateChart();
    }
}
