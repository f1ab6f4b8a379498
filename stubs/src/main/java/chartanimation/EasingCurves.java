package chartanimation;

/**
 * Stand-in for MPAndroidChart's Easing, under the name AnalyticsFragment uses: DEFAULT is linear.
 */
public final class EasingCurves {
    public static final EasingCurve DEFAULT = input -> input;

    private EasingCurves() {
    }
}
