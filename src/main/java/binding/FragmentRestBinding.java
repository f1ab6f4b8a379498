/*
 * Holds final references to the root layout, the native ad container and the motivation and timer
 * text views that it is given. Each view is reachable directly, without a lookup by id.
 */
package binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.fragment_rest, holding the views that RestFragment reads back. */
public final class FragmentRestBinding {
    public final ConstraintLayout root;
    public final NativeAdLayout facebookNativeAdLayout;
    public final MaterialTextView motivationTextView;
    public final MaterialTextView timerTextView;

    /**
     * Takes six views in a fixed argument order, but stores only the root, the ad layout and the
     * two text views as fields.
     */
    public FragmentRestBinding(ConstraintLayout root, NativeAdLayout facebookNativeAdLayout,
                               MaterialButton increaseRestButton, MaterialTextView motivationTextView,
                               MaterialTextView timerTextView, MaterialButton startSetButton) {
        this.root = root;
        this.facebookNativeAdLayout = facebookNativeAdLayout;
        this.motivationTextView = motivationTextView;
        this.timerTextView = timerTextView;
    }
}
