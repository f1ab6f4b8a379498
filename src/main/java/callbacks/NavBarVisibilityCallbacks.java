package callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.milatra.ultrapushups.ui.MainActivity;
import com.milatra.ultrapushups.ui.analytics.AnalyticsFragment;
import com.milatra.ultrapushups.ui.badges.BadgesFragment;
import com.milatra.ultrapushups.ui.calendar.CalendarFragment;
import com.milatra.ultrapushups.ui.pushups.start.PushUpFragment;
import com.milatra.ultrapushups.ui.settings.SettingsFragment;

import databinding.ActivityMainBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * MainActivity's fragment lifecycle callbacks: they show the bottom navigation bar on the five
 * tab screens and hide it on every other screen.
 */
public final class NavBarVisibilityCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    public final MainActivity activity;

    public NavBarVisibilityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs for each fragment view, nested ones included. GONE rather than INVISIBLE also
     * removes the view from layout.
     */
    @Override
    public void onFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        Intrinsics.checkNotNullParameter(view, "v");
        // The navigation view is shown only on the main screens.
        if (fragment instanceof PushUpFragment || fragment instanceof AnalyticsFragment
                || fragment instanceof SettingsFragment || fragment instanceof CalendarFragment
                || fragment instanceof BadgesFragment) {
            ActivityMainBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.navView.setVisibility(View.VISIBLE);
        } else {
            ActivityMainBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.navView.setVisibility(View.GONE);
        }
    }
}
