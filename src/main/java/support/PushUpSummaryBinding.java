/*
 * Holds the results screen's root, its challenge and share buttons and its time-taken text in
 * final fields. The constructor takes six views and keeps four; the total-count and calories views
 * are not stored.
 */
package support;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** View binding of layout fragment_push_up_summary (the results screen). */
public final class PushUpSummaryBinding {
    public final ConstraintLayout root;
    public final MaterialButton challengeButton;
    public final MaterialButton shareButton;
    public final MaterialTextView timeTakenTextView;

    public PushUpSummaryBinding(ConstraintLayout root, MaterialButton challengeButton,
            MaterialTextView totalPushUpsCount, MaterialButton shareButton, MaterialTextView timeTakenTextView,
            MaterialTextView totalCaloriesBurned) {
        this.root = root;
        this.challengeButton = challengeButton;
        this.shareButton = shareButton;
        this.timeTakenTextView = timeTakenTextView;
    }
}
