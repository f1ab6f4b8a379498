package androidx.fragment.app;

/** One registered set of fragment lifecycle callbacks. */
public final class FragmentLifecycleCallbacksHolder {
    public final FragmentManager.FragmentLifecycleCallbacks callback;

    public FragmentLifecycleCallbacksHolder(FragmentManager.FragmentLifecycleCallbacks callback) {
        this.callback = callback;
    }
}
