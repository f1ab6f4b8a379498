/*
 * Holds the home screen's views in public, non-final fields with no constructor, so each field
 * stays null until something assigns it; the badge row's views sit together under content.
 */
package fragmentbindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import includebindings.PushUpViews;

/**
 * View binding of the home screen (layout fragment_push_up).
 */
public final class PushUpBinding {
    public ConstraintLayout rootView;
    public PushUpViews content;
    public MaterialButton beatItNowButton;
    public MaterialTextView pushUpsTopCountView;
    public MaterialTextView pushUpsTotalCountView;
    public MaterialTextView startTextView;
}
