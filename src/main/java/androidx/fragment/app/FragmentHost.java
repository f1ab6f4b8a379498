package androidx.fragment.app;

import android.content.Context;

/** The host of a fragment manager. */
public final class FragmentHost {
    public Context context;
}
