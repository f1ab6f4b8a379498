/*
 * Holds the About screen's root layout and privacy-policy button in final fields set once by the
 * constructor, so the views of a built binding cannot be swapped afterwards.
 */
package layouts;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of R.layout.fragment_about, holding the views that AboutFragment reads back.
 */
public final class FragmentAboutBinding {
    public final ConstraintLayout root;
    public final MaterialButton privacyPolicyButton;

    public FragmentAboutBinding(ConstraintLayout root, MaterialTextView versionNumberText,
                                MaterialButton sendFeedbackButton, MaterialButton privacyPolicyButton) {
        this.root = root;
        this.privacyPolicyButton = privacyPolicyButton;
    }
}
