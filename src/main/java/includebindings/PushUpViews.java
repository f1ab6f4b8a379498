package includebindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the home screen's badge row (the LinearLayout badges_layout): the animation
 * and count of each badge level.
 */
public final class PushUpViews {
    public LottieAnimationView bronzeBadgeAnimationView;
    public LottieAnimationView cookiesBadgeAnimationView;
    public LottieAnimationView goldBadgeAnimationView;
    public LottieAnimationView legendBadgeAnimationView;
    public LottieAnimationView silverBadgeAnimationView;
    public LottieAnimationView unicornBadgeAnimationView;
    public MaterialTextView bronzeBadgeCountTextView;
    public MaterialTextView cookiesBadgeCountTextView;
    public MaterialTextView goldBadgeCountTextView;
    public MaterialTextView legendBadgeCountTextView;
    public MaterialTextView silverBadgeCountTextView;
    public MaterialTextView unicornBadgeCountTextView;
}
