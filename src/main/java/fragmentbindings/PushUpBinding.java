package fragmentbindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import includebindings.PushUpViews;

/**
 * View binding of the home screen (layout fragment_push_up). titleTextView and modeTextView are
 * the top and total push-up counts.
 */
public final class PushUpBinding {
    public ConstraintLayout rootView;
    public PushUpViews content;
    public MaterialButton beatItNowButton;
    public MaterialTextView titleTextView;
    public MaterialTextView modeTextView;
    public MaterialTextView startTextView;
}
