package includebindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the home screen's badge row (the LinearLayout badges_layout): the animation
 * and count of each badge level. PushUpFragment fills it under these names: set/start/flash/
 * pause/rep/complete LottieView are the bronze, cookies, gold, legend, silver and unicorn
 * animations; set/rep/speed/calories/timer/done TextView the same badges' counts, in that order.
 */
public final class PushUpViews {
    public LottieAnimationView setLottieView;
    public LottieAnimationView startLottieView;
    public LottieAnimationView flashLottieView;
    public LottieAnimationView pauseLottieView;
    public LottieAnimationView repLottieView;
    public LottieAnimationView completeLottieView;
    public MaterialTextView setTextView;
    public MaterialTextView repTextView;
    public MaterialTextView speedTextView;
    public MaterialTextView caloriesTextView;
    public MaterialTextView timerTextView;
    public MaterialTextView doneTextView;

    /** The argument is the merged-class selector of the shrunk build; every binding is this one. */
    public PushUpViews(int kind) {
    }
}
