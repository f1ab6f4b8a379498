package app.coroutines;

import androidx.lifecycle.O_2;

import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment;

import java.util.TimerTask;

import coroutines.CoroutineBuilders;

/**
 * Runs on the Timer's thread, so it only launches coroutines and never touches views directly.
 */
public final class PushUpTimerTask extends TimerTask {
   public final int kind;
   public final PushUpCountFragment fragment;

    public PushUpTimerTask(PushUpCountFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
   }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CoroutineBuilders.launch(O_2.g(this.fragment), null, new IoLaunchCoroutine(null, this), 3);
                break;
            default:
                // A null monthly club state counts as 0. The hint coroutine is launched only while
                // it is 0.
                Integer count = (Integer)this.fragment.getViewModel().getMonthlyClubBadgeState().d();
                if (count == null) {
                    count = 0;
                }

                if (count.intValue() == 0) {
                    CoroutineBuilders.launch(O_2.g(this.fragment), null, new IoTaskCoroutine(null, this), 3);
                }
        }

    }
}
