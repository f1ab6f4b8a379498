/*
 * Timer task for PushUpCountFragment that does no view work itself and only launches a coroutine
 * in the fragment's lifecycle scope, which runs on the main thread. Kind 0 always launches
 * ResetCountCoroutine. Any other kind launches ShowTroubleshootHintCoroutine, but only when no
 * reps have been counted yet.
 */
package app.coroutines;

import androidx.lifecycle.LifecycleOwnerKt;

import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment;

import java.util.TimerTask;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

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
                // Passing this lets the coroutine reach the fragment through task.fragment.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetCountCoroutine(null, this));
                break;
            default:
                // A null total reps count counts as 0. The hint coroutine is launched only while
                // it is 0.
                Integer count = (Integer)this.fragment.getViewModel().getTotalReps().getValue();
                if (count == null) {
                    count = 0;
                }

                if (count.intValue() == 0) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowTroubleshootHintCoroutine(null, this));
                }
        }

    }
}
