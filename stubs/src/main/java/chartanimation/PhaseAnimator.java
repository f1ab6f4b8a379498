package chartanimation;

import android.animation.ValueAnimator;

/**
 * Stand-in for MPAndroidChart's ChartAnimator, under the name AnalyticsFragment uses: holds the
 * share of each bar's height that is drawn (animated as "phaseY") and redraws the chart on each
 * step through updateListener.
 */
public final class PhaseAnimator {
    public final ValueAnimator.AnimatorUpdateListener updateListener;
    public float phaseY = 1f;

    public PhaseAnimator(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setPhaseY(float phaseY) {
        this.phaseY = phaseY;
    }
}
