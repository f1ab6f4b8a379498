package m;

import androidx.fragment.app.FragmentManager;

/** The app's fragment lifecycle callbacks and what they act on; MainActivity's is callbacks.IntroBinding. */
public abstract class c0_2 extends FragmentManager.FragmentLifecycleCallbacks {
    public final Object l;

    protected c0_2(Object l) {
        this.l = l;
    }
}
