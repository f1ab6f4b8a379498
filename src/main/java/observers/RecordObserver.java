package observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.milatra.ultrapushups.R;
import com.milatra.ultrapushups.ui.pushups.summary.PushUpSummaryFragment;

import model.CountLabelRow;

/**
 * The results screen's observer of the best session stored so far: a session that beats
 * it shows the new_record toast. The session itself is stored only when the screen is left.
 */
public final class RecordObserver implements Observer<CountLabelRow> {
    public final PushUpSummaryFragment fragment;

    public RecordObserver(PushUpSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CountLabelRow record) {
        int count = fragment.getSummaryArgs().totalPushUps;
        if (count > 0 && (record == null || count > record.count)) {
            Toast.makeText(fragment.requireContext(), R.string.new_record, Toast.LENGTH_SHORT).show();
        }
    }
}
