/*
 * Writes an observed integer into one of four counter TextViews on a PushUpCountFragment, picked
 * by kind: 0 is the ring count, 1 the set count, 2 the total reps, and any other value the
 * calories. Each branch casts the value to Number and shows its decimal string. If the picked view
 * field is still null, it throws an uninitialized-property exception that names the view, and no
 * text is written.
 */
package app.coroutines;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CountTextObserver implements Observer {
   /**
    * Only 0, 1 and 2 have their own branch, so every other kind, negative ones included, updates
    * the calories view.
    */
   public final int kind;
   public final PushUpCountFragment fragment;

    public CountTextObserver(PushUpCountFragment fragment, int kind) {

        this.kind = kind;
        this.fragment = fragment;
   }

    @Override
    public final void onChanged(Object obj) {
        TextView textView;
        switch (this.kind) {
            case 0:
                // A value that is not a Number fails the cast with ClassCastException, and a null
                // value throws NullPointerException at intValue.
                int ringCount = ((Number)obj).intValue();
                textView = this.fragment.ringCountTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pushUpRingCountTextView");
                    // The helper above always throws, so this line only closes the branch and is
                    // never reached.
                    throw null;
                }

                // For example, a count of 12 is shown as the text "12".
                textView.setText(String.valueOf(ringCount));
                break;
            case 1:
                int setCount = ((Number)obj).intValue();
                textView = this.fragment.setCountTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pushUpSetCountTextView");
                    throw null;
                }

                textView.setText(String.valueOf(setCount));
                break;
            case 2:
                int totalReps = ((Number)obj).intValue();
                textView = this.fragment.totalRepsTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("totalRepsCountTextView");
                    throw null;
                }

                textView.setText(String.valueOf(totalReps));
                break;
            default:
                int calories = ((Number)obj).intValue();
                textView = this.fragment.caloriesTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("caloriesBurnedCountTextView");
                    throw null;
                }

                textView.setText(String.valueOf(calories));
        }

    }
}
