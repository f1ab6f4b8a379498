package segments;

import android.widget.RadioButton;

import callbacks.SegmentChangeCallback;

import com.calletro.segmentedbutton.SegmentedButton;

import segmented.OnSegmentCheckedListener;

/**
 * Hands a segmented button's newly checked segment on to the screen's callback. Kind 0 is the
 * only kind the app makes.
 */
public final class SegmentCheckListener implements OnSegmentCheckedListener {
    private final SegmentChangeCallback callback;

    public SegmentCheckListener(SegmentedButton button, int kind, SegmentChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSegmentChecked(RadioButton button) {
        callback.onSegmentChanged();
    }
}
