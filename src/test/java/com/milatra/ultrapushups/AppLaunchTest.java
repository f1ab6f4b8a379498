/*
 * These Robolectric tests start MainActivity past the intro and check several things. The home tab
 * is the start destination, and the bottom bar hides on About and comes back when the Badges tab
 * is selected. The default view-model factory gives each app view model the application's data
 * manager and still builds an unknown model. One fragment component object serves all four
 * fragment injector types, and the notification permission is requested at launch.
 */
package com.milatra.ultrapushups;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.milatra.ultrapushups.ui.MainActivity;
import com.milatra.ultrapushups.ui.analytics.AnalyticsViewModel;
import com.milatra.ultrapushups.ui.badges.BadgesViewModel;
import com.milatra.ultrapushups.ui.calendar.CalendarViewModel;
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import di.BadgesFragmentInjector;
import di.PushUpFragmentInjector;
import di.PushUpCountFragmentInjector;
import injection.SummaryFragmentInjector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainActivity: its screen, bottom bar, view-model factory, fragment component and permission. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {
    private final UltraPushUpsApp app = (UltraPushUpsApp) RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void startPastTheIntro() {
        // The flag is stored before the activity is built, so launch goes straight to home instead
        // of the intro.
        app.dataManager.preferences.sharedPreferences.edit().putBoolean("Should Show Intro Frag", false).commit();
        // setup() takes the activity through create, start and resume, so its binding and nav
        // controller exist when each test runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsOnHomeWithTheBottomBar() {
        assertEquals(View.VISIBLE, activity.binding.navView.getVisibility());
        assertEquals(R.id.navigationItemHome, activity.navController.getCurrentDestination().getId());
        assertEquals(R.id.navigationItemHome, activity.binding.navView.getSelectedItemId());
    }

    @Test
    public void barShowsOnTabsAndHidesElsewhere() {
        activity.navController.navigate(R.id.aboutFragment);
        // Navigation posts work to the main looper, and idling runs that work before the
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.navView.getVisibility());

        // Selecting a bar item navigates, just as a tap on it would.
        activity.binding.navView.setSelectedItemId(R.id.navigationItemBadges);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigationItemBadges, activity.navController.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, activity.binding.navView.getVisibility());
    }

    @Test
    public void defaultFactoryBuildsEachViewModel() {
        ViewModelProvider provider = new ViewModelProvider(activity);
        provider.get(AnalyticsViewModel.class);
        assertSame(app.dataManager, provider.get(BadgesViewModel.class).dataManager);
        assertSame(app.dataManager, provider.get(CalendarViewModel.class).getDataManager());
        assertSame(app.dataManager, provider.get(PushUpsViewModel.class).dataManager);
        // No app provider builds this class, so it must come back from the fallback factory.
        assertTrue(provider.get(PlainViewModel.class) instanceof PlainViewModel);
    }

    @Test
    public void hiltFragmentsGetTheFragmentComponent() {
        // The primary navigation fragment is the nav host, and its first child is the home
        // fragment shown at start.
        Fragment home = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
        Object component = new FragmentComponentManager(home).generatedComponent();
        // A single component must implement every injector interface, so any of those fragments
        // can be injected from it.
        assertTrue(component instanceof PushUpFragmentInjector && component instanceof PushUpCountFragmentInjector
                && component instanceof SummaryFragmentInjector && component instanceof BadgesFragmentInjector);
    }

    @Test
    public void asksForTheNotificationPermission() {
        // Reads the permissions that the activity asked for during setup.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    /** A view model that no app provider builds: the default factory hands it to its delegate. */
    public static class PlainViewModel extends ViewModel {
    }
}
