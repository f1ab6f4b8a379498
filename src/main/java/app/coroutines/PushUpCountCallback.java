package app.coroutines;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.C_2;
import androidx.lifecycle.O_2;

import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment;
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel;

import java.util.concurrent.CancellationException;

import calls.CancellableCall;
import coroutines.CoroutineBuilders;
import datastore.FailedState;
import datastore.FileDataStore;
import functions.OneArgFunction;
import futures.ResultFuture;
import jvm.Intrinsics;
import jvm.LambdaBase;
import model.ChallengeData;
import navhost.FragmentNavigation;
import ranges.NumberProgression;
import ranges.NumberRange;
import sessions.SaveSessionCoroutine;
import unit.UnitValue;
import work.JobFuture;

/**
 * One class serves five callbacks, and target's type depends on kind.
 */
public final class PushUpCountCallback extends LambdaBase implements OneArgFunction {
   // Selects which body invoke() runs
   public final int kind;
   public final Object target;

    public PushUpCountCallback(int kind, Object target) {
      super(1);
      this.kind = kind;
      this.target = target;
   }

    @Override
    public final Object invoke(Object obj) {
      switch (this.kind) {
         // Back press. The session is saved only when the monthly club count is above 0; null
         // badge values count as 0. It navigates up in every case.
         case 0: {
            Intrinsics.checkNotNullParameter((OnBackPressedCallback)obj, "$receiver");
            PushUpCountFragment fragment = (PushUpCountFragment)this.target;
            Integer monthly = (Integer)fragment.getViewModel().getMonthlyClubBadgeState().d();
            Integer zero = 0;
            int clubMonth = monthly == null ? zero : monthly;
            if (clubMonth > 0) {
               Integer sevenDays = (Integer)fragment.getViewModel().getPushUps7DaysBadgeState().d();
               int pushUps7Days = sevenDays == null ? zero : sevenDays;
               Long time = (Long)((C_2)fragment.getViewModel().weeklyClubBadgeState.getValue()).d();
               long clubWeek = time == null ? 0L : time;
               Integer continuousState = (Integer)fragment.getViewModel().getContinuousBadgeState().d();
               int continuous = continuousState != null ? continuousState : zero;
               ChallengeData data = new ChallengeData(clubMonth, pushUps7Days, continuous, clubWeek, false);
               PushUpsViewModel model = fragment.getViewModel();
               CoroutineBuilders.launch(O_2.i(model), null, new SaveSessionCoroutine(model, data, null), 3);
            }

            FragmentNavigation.findNavController(fragment).navigateUp();
            return UnitValue.INSTANCE;
         }
         case 1: {
            Throwable p = (Throwable)obj;

            JobFuture job = (JobFuture)this.target;
            // No error means the job completed normally, so the future must already be done, or
            // the requirement fails.
            if (p == null) {
               if (job.future.isDone()) {
                  return UnitValue.INSTANCE;
               }
               else {
                  throw new IllegalArgumentException("Failed requirement.");
               }
            } else if (p instanceof CancellationException) {
                // Cancelling passes true, so a running task may be interrupted.
                job.future.cancel(true);
                return UnitValue.INSTANCE;
            } else {
               ResultFuture future = job.future;
               // Unwraps one level, so the wrapped exception is reported rather than its wrapper.
               // A throwable with no cause is reported as it is.
               Throwable cause = p.getCause();
               if (cause == null) {
                  cause = p;
               }

               future.setException(cause);
               return UnitValue.INSTANCE;
            }
         }
         case 2: {
            Throwable t = (Throwable)obj;
            final FileDataStore store = (FileDataStore)this.target;
            // A failure is recorded first. The path is released either way, so a later store for
            // the same file is not blocked.
            if (t != null) {
               store.state.setValue(new FailedState(t));
            }

            Object lock = FileDataStore.activeFilesLock;
            synchronized (lock) {
               FileDataStore.activeFiles.remove(store.getFile().getAbsolutePath());
            }

            return UnitValue.INSTANCE;
         }
         case 3: {
            NumberProgression range = (NumberRange)obj;
            Intrinsics.checkNotNullParameter(range, "it");
            // The range end is inclusive, hence last + 1. For example, 2..4 on "abcdef" gives
            // "cde".
            return ((String)this.target).subSequence(range.first, range.last + 1).toString();
         }
         default: {
            Throwable it = (Throwable)obj;
            ((CancellableCall)this.target).cancel();
            return UnitValue.INSTANCE;
         }
      }
   }
}
