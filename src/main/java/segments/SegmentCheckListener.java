package segments;

import android.widget.RadioButton;

import callbacks.SegmentChangeCallback;

import com.calletro.segmentedbutton.SegmentedButton;

import segmented.OnSegmentCheckedListener;

/** Hands a segmented button's newly checked segment on to the screen's callback. */
public final class SegmentCheckListener implements OnSegmentCheckedListener {
    private final SegmentChangeCallback callback;

    public SegmentCheckListener(SegmentedButton button, SegmentChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSegmentChecked(RadioButton button) {
        callback.onSegmentChanged();
    }
}
