/*
 * Holds the push-up count screen's views for its fragment: the root, the mode text, the end and
 * rest buttons, and the ring, set, total-reps, hint and calories texts. The constructor stores
 * most of them straight from its arguments. It reads the two views not passed in from the root, so
 * the root must already hold the inflated layout when the binding is built.
 */
package countbinding;

import android.widget.Chronometer;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.milatra.ultrapushups.R;

/**
 * View binding of layout push_up_count. The set number and the troubleshoot hint are not passed
 * in: they are found under the root.
 */
public final class PushUpCountBinding {
    public final ConstraintLayout root;
    public final MaterialTextView pushUpModeTextView;
    public final MaterialButton endButton;
    public final MaterialButton restButton;
    public final MaterialTextView ringCountTextView;
    public final MaterialTextView setCountTextView;
    public final MaterialTextView totalRepsTextView;
    public final MaterialTextView troubleshootHintView;
    public final MaterialTextView caloriesTextView;

    public PushUpCountBinding(ConstraintLayout root, MaterialTextView exerciseOpTextView,
            MaterialTextView pushupCountHeader, Chronometer chronometer, MaterialTextView restTimeTextView,
            MaterialButton endButton, MaterialButton restButton, MaterialTextView ringCountTextView,
            MaterialTextView totalRepsTextView, MaterialTextView caloriesTextView) {
        this.root = root;
        // The exerciseOpTextView argument is kept under the name pushUpModeTextView.
        this.pushUpModeTextView = exerciseOpTextView;
        this.endButton = endButton;
        this.restButton = restButton;
        this.ringCountTextView = ringCountTextView;
        // findViewById returns null if this id is not under root, and the field would then hold
        // null.
        this.setCountTextView = root.findViewById(R.id.pushup_set_count_textView);
        this.totalRepsTextView = totalRepsTextView;
        this.troubleshootHintView = root.findViewById(R.id.troubleshoot_hint_textView);
        this.caloriesTextView = caloriesTextView;
    }
}
