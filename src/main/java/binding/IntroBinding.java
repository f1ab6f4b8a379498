/*
 * Holds the intro screen's root layout, its image view and its validate button. The constructor
 * hands them in, and the final fields keep them for the binding's life.
 */
package binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/** View binding of the intro screen (layout intro). */
public final class IntroBinding {
    public final ConstraintLayout root;
    public final ImageView introGifImageView;
    public final MaterialButton validateButton;

    public IntroBinding(ConstraintLayout root, ImageView introGifImageView, MaterialButton validateButton) {
        this.root = root;
        this.introGifImageView = introGifImageView;
        this.validateButton = validateButton;
    }
}
