package rest;

import com.milatra.ultrapushups.ui.pushups.rest.RestFragment;

import kotlin.jvm.functions.Function0;

/**
 * The producers with which RestFragment resolves the session's view model, shared with the count
 * screen through the activity: kind 0 gives the activity's ViewModelStore, 1 its CreationExtras
 * and 2 its view model factory.
 */
public final class ViewModelProducer implements Function0 {
    private final RestFragment fragment;
    private final int kind;

    public ViewModelProducer(RestFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
