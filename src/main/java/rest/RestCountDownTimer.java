package rest;

import android.os.CountDownTimer;

import com.milatra.ultrapushups.R;
import com.milatra.ultrapushups.ui.pushups.rest.RestFragment;

import app.util.DbUtil;

/**
 * The rest countdown. Each tick shows the whole seconds left (rounded up, so 60 s start at "60");
 * at zero the rest is over and the set starts again, as "start set" does.
 */
public final class RestCountDownTimer extends CountDownTimer {
    private final RestFragment fragment;

    public RestCountDownTimer(RestFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.timerTextView.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        // Pops only the rest screen: a no-op if "start set" has already left it.
        DbUtil.findNavController(fragment).popBackStack(R.id.restFragment, true);
    }
}
