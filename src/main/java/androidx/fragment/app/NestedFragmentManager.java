package androidx.fragment.app;

import app.analytics.bridge.AnalyticsBridge;

/** A fragment manager as its lifecycle dispatcher sees it: its parent fragment, if any, and its host. */
public final class NestedFragmentManager {
    public NestedFragment parent;
    public FragmentHost host;
    public AnalyticsBridge lifecycleCallbacksDispatcher;
}
