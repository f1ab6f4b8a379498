/*
 * Zero-argument function that hands PushUpCountFragment one of four values, chosen by kind. Kinds
 * 0, 1 and 2 return the host activity's ViewModelStore, its default creation extras and its
 * default ViewModel factory, so a view model built from them belongs to the activity. Any other
 * kind returns the fragment's arguments Bundle, or throws IllegalStateException when the fragment
 * has none.
 */
package app.coroutines;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PushUpCountLambda extends Lambda implements Function0 {
   public final int kind;
   public final PushUpCountFragment fragment;

    public PushUpCountLambda(PushUpCountFragment fragment, int kind) {
      super(0);
        this.kind = kind;
        this.fragment = fragment;
   }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                // Throws NullPointerException naming the expression if the store is null.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1: {
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            case 2: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
        // Only reached for kinds other than 0, 1 and 2, since those branches return.
        Fragment host = this.fragment;
        Bundle arguments = host.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + host + " has null arguments");
        } else {
            return arguments;
        }
    }
}
