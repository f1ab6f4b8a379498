package chartanimation;

import android.animation.TimeInterpolator;

/**
 * Stand-in for MPAndroidChart's Easing.EasingFunction, under the name AnalyticsFragment uses.
 */
public interface EasingCurve extends TimeInterpolator {
}
