package androidx.fragment.app;

/** A fragment as its manager's lifecycle dispatcher sees it. */
public interface NestedFragment {
    NestedFragmentManager getParentFragmentManager();
}
