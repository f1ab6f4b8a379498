package segmented;

import android.widget.RadioButton;

/**
 * Told by SegmentedButton when a segment other than the stored checked one is clicked.
 */
public interface OnSegmentCheckedListener {
    void onSegmentChecked(RadioButton button);
}
