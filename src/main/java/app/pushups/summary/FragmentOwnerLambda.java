/*
 * Supplies values from a summary fragment on demand as a no-argument Kotlin function, with a
 * selector fixed at construction deciding which value invoke returns. Selectors 0 to 2 read from
 * the host activity through requireActivity, so invoke must only run while the fragment is
 * attached, or it throws. Any other selector returns the fragment's argument Bundle.
 */
package app.pushups.summary;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.milatra.ultrapushups.ui.pushups.summary.PushUpSummaryFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerLambda extends Lambda implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final PushUpSummaryFragment fragment;
    public FragmentOwnerLambda(PushUpSummaryFragment fragment, int selector) {
        // Passing 0 gives the Lambda an arity of zero, matching Function0.
        super(0);
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override // kotlin.Function0
    public final Object invoke() {
        // The selector decides which value of the fragment this lambda supplies.
        switch (this.selector) {
            // Selectors 0 and 2 return a ViewModelStore and a ViewModelProvider.Factory. Selector
            // 1 returns whatever getDefaultViewModelCreationExtras() yields, unchecked.
            case 0:
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                // If the activity returns a null store, this throws and names the expression text,
                // so callers never receive null.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;

            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();

            case 2:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;

            // Every selector other than 0, 1 and 2 lands here, for example 3 or -1.
            default:
                Fragment fragment = this.fragment;
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    return bundle;
                } else {
                    // A fragment created without arguments fails here instead of returning null.
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
        }
    }
}
