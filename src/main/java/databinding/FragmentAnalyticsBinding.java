package databinding;

import android.widget.ScrollView;

import cardbinding.AnalyticsCardBinding;

/**
 * The Analytics screen's root and its five statistics cards (layout fragment_analytics).
 */
public final class FragmentAnalyticsBinding {
    public ScrollView root;
    public AnalyticsCardBinding averageCountCard;
    public AnalyticsCardBinding caloriesBurnedCard;
    public AnalyticsCardBinding durationCard;
    public AnalyticsCardBinding highestCountCard;
    public AnalyticsCardBinding totalPushUpsCard;
}
