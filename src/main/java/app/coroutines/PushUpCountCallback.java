/*
 * A single-argument Kotlin function whose invoke runs one of five unrelated bodies, chosen by
 * kind, with target cast to the type that body needs. Kind 0 handles a back press on a
 * PushUpCountFragment. Kind 1 completes a JobFuture's SettableFuture from a completion throwable.
 * Kind 2 records a FileDataStore failure and drops its file from the shared activeFiles set. Kind
 * 3 cuts a substring out of a String by a NumberRange, and any other kind cancels a
 * CancellableCall. Callers must pair each kind with a matching target and argument, or a
 * ClassCastException results; kind 3 returns a String and the others return Unit.
 */
package app.coroutines;

import android.os.SystemClock;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment;
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel;

import java.util.concurrent.CancellationException;

import calls.CancellableCall;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import datastore.FailedState;
import datastore.FileDataStore;
import kotlin.jvm.functions.Function1;
import androidx.work.impl.utils.futures.SettableFuture;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import model.ChallengeData;
import androidx.navigation.fragment.FragmentKt;
import ranges.NumberProgression;
import ranges.NumberRange;
import sessions.SaveSessionCoroutine;
import kotlin.Unit;
import work.JobFuture;

public final class PushUpCountCallback extends Lambda implements Function1 {
   // Selects which body invoke() runs
   public final int kind;
   /**
    * Its runtime type depends on kind, and each branch casts it separately.
    */
   public final Object target;

    public PushUpCountCallback(int kind, Object target) {
      // Arity 1 matches the single argument of Function1.
      super(1);
      this.kind = kind;
      this.target = target;
   }

    @Override
    public final Object invoke(Object obj) {
      switch (this.kind) {
         // Back press. The session is saved only when the total reps count is above 0; null
         // values count as 0. It navigates up in every case.
         case 0: {
            Intrinsics.checkNotNullParameter((OnBackPressedCallback)obj, "$receiver");
            PushUpCountFragment fragment = (PushUpCountFragment)this.target;
            Integer totalValue = (Integer)fragment.getViewModel().getTotalReps().getValue();
            Integer zero = 0;
            int totalCount = totalValue == null ? zero : totalValue;
            if (totalCount > 0) {
               Integer caloriesValue = (Integer)fragment.getViewModel().getCaloriesBurned().getValue();
               int caloriesBurned = caloriesValue == null ? zero : caloriesValue;
               // The session time so far, with the set being left, as onDestroyView stores it later.
               fragment.getViewModel().elapsedTime.getValue().setValue(SystemClock.elapsedRealtime() - fragment.chronometer.getBase());
               // This reads back the value just set, so duration equals the elapsed time computed
               // above; a null read gives 0.
               Long time = (Long)((MutableLiveData)fragment.getViewModel().elapsedTime.getValue()).getValue();
               long duration = time == null ? 0L : time;
               Integer setCountValue = (Integer)fragment.getViewModel().getPushUpsSetCount().getValue();
               int setCount = setCountValue != null ? setCountValue : zero;
               // For example, 30 reps, 12 calories, 3 sets and 95000 ms elapsed give
               // ChallengeData(30, 12, 3, 95000, false).
               ChallengeData data = new ChallengeData(totalCount, caloriesBurned, setCount, duration, false);
               PushUpsViewModel model = fragment.getViewModel();
               // The save runs in the view model's scope, not the fragment's lifecycle scope, so
               // it is not tied to the fragment that navigateUp below leaves.
               BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveSessionCoroutine(model, data, null));
            }

            FragmentKt.findNavController(fragment).navigateUp();
            return Unit.INSTANCE;
         }
         case 1: {
            Throwable p = (Throwable)obj;

            JobFuture job = (JobFuture)this.target;
            // A null throwable means normal completion, and the future must already be done;
            // otherwise the requirement fails with IllegalArgumentException.
            if (p == null) {
               if (job.future.isDone()) {
                  return Unit.INSTANCE;
               }
               else {
                  throw new IllegalArgumentException("Failed requirement.");
               }
            } else if (p instanceof CancellationException) {
                // Cancellation is passed on, and true lets a running task be interrupted.
                job.future.cancel(true);
                return Unit.INSTANCE;
            } else {
               SettableFuture future = job.future;
               // The wrapped cause is stored when there is one, otherwise the throwable itself;
               // for example, a wrapper around an IOException sets the IOException.
               Throwable cause = p.getCause();
               if (cause == null) {
                  cause = p;
               }

               future.setException(cause);
               return Unit.INSTANCE;
            }
         }
         case 2: {
            Throwable t = (Throwable)obj;
            final FileDataStore store = (FileDataStore)this.target;
            // A null throwable means no failure, so the state is left as it is.
            if (t != null) {
               store.state.setValue(new FailedState(t));
            }

            Object lock = FileDataStore.activeFilesLock;
            // The shared lock guards activeFiles, and the entry is keyed by the file's absolute
            // path.
            synchronized (lock) {
               FileDataStore.activeFiles.remove(store.getFile().getAbsolutePath());
            }

            return Unit.INSTANCE;
         }
         case 3: {
            NumberProgression range = (NumberRange)obj;
            Intrinsics.checkNotNullParameter(range, "it");
            // The range includes both ends and subSequence excludes its end, hence last + 1; for
            // example, range 2..4 on "pushups" gives "shu".
            return ((String)this.target).subSequence(range.first, range.last + 1).toString();
         }
         default: {
            // The throwable is ignored, and the call is cancelled whatever the cause.
            Throwable it = (Throwable)obj;
            ((CancellableCall)this.target).cancel();
            return Unit.INSTANCE;
         }
      }
   }
}
