package badgesui;

import com.milatra.ultrapushups.ui.badges.BadgesFragment;

import kotlin.jvm.functions.Function0;

/**
 * The producers with which BadgesFragment resolves its view model: kind 0 gives the fragment's
 * ViewModelStore, 1 its CreationExtras and 2 the activity's view model factory.
 */
public final class BadgesViewModelProducer implements Function0 {
    private final BadgesFragment fragment;
    private final int kind;

    public BadgesViewModelProducer(BadgesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return fragment.getViewModelStore();
            case 1:
                return fragment.getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
