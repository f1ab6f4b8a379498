package analyticsui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the host activity's view-model store (kind 0), creation extras (kind 1) or view-model
 * factory (kind 2), so that a fragment's view model is the activity's.
 */
public class FragmentValueProducer implements Function0 {
    private final Fragment fragment;
    private final int kind;

    public FragmentValueProducer(Fragment fragment, int kind) {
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
