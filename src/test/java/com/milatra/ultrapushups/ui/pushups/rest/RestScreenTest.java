/*
 * Tests the rest screen under Robolectric, reached as a user reaches it: MainActivity opens on
 * home, the start button opens the push-up count screen, and that screen's rest button opens the
 * rest screen. setUp turns the intro screen off, gives the media player shadow a clip length and
 * pauses frames. openRest then fills host and nav, which shown() and the navigation asserts read.
 * Time moves only when the main looper is idled through settle and waitSeconds, so each timer
 * assertion is tied to a known amount of simulated time.
 */
package com.milatra.ultrapushups.ui.pushups.rest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import com.milatra.ultrapushups.R;
import com.milatra.ultrapushups.ui.MainActivity;
import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RestScreenTest {
    /**
     * Set by openRest and read by shown() and the destination asserts, so every test must call
     * openRest first.
     */
    private NavHostFragment host;
    private NavController nav;

    @Before
    public void setUp() {
        // commit() writes synchronously, so the flag is stored before the activity is built in
        // openRest.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("Should Show Intro Frag", false).commit();
        // The count screen's beep needs media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        // Frames wait for the clock: else each idle runs the screen's endless animations for seconds.
        ShadowChoreographer.setPaused(true);
    }

    /** Starts a set from home, as the app does, and taps its rest button. */
    private RestFragment openRest() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        nav = host.getNavController();
        activity.findViewById(R.id.start_push_ups_button).performClick();
        // Each click is followed by settle() so the navigation transaction finishes before shown()
        // reads the top fragment.
        settle();
        ((PushUpCountFragment) shown()).restButton.performClick();
        settle();
        return (RestFragment) shown();
    }

    /**
     * The host's child manager holds the destinations; its primary navigation fragment is the one
     * now on screen.
     */
    private Fragment shown() {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lets a tenth of a second pass, frame by frame, so that fragment transactions complete. */
    private static void settle() {
        // Ten 10 ms steps advance 100 ms in all, letting paused frames and posted transactions run
        // as the clock reaches them rather than in one jump.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * The follow-up settle() adds 100 ms, so waitSeconds(1) advances 1.1 s and the tick for that
     * second has landed before the text is read.
     */
    private static void waitSeconds(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    @Test
    public void countsDownTheDefaultRestTimeEachSecond() {
        RestFragment rest = openRest();
        // With no "Rest Time" stored the timer starts at 60; one second later it shows 59, and ten
        // more give 49.
        assertEquals("60", rest.timerTextView.getText().toString());
        waitSeconds(1);
        assertEquals("59", rest.timerTextView.getText().toString());
        waitSeconds(10);
        assertEquals("49", rest.timerTextView.getText().toString());
    }

    @Test
    public void increaseRestStartsAgainFromTheFullRestTime() {
        // Rest of 30 s: after 20 s it shows 10, increase resets it to 30, and 25 s later 5 s
        // remain, so the rest screen is still current.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Rest Time", "30").commit();
        RestFragment rest = openRest();
        waitSeconds(20);
        assertEquals("10", rest.timerTextView.getText().toString());
        rest.increaseRestButton.performClick();
        settle();
        assertEquals("30", rest.timerTextView.getText().toString());
        waitSeconds(25);
        assertEquals(R.id.restFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void startSetReturnsToTheSet() {
        openRest().startSetButton.performClick();
        settle();
        // Back on the count screen the set number is 2, because the set started from home was the
        // first.
        assertEquals("2", ((PushUpCountFragment) shown()).setCountTextView.getText().toString());
    }

    @Test
    public void atZeroTheRestEndsAndTheSetStarts() {
        // Rest of 3 s: after 2 s it shows 1 and rest is still current; the third second reaches
        // zero and navigation returns to the count screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Rest Time", "3").commit();
        RestFragment rest = openRest();
        waitSeconds(2);
        assertEquals("1", rest.timerTextView.getText().toString());
        assertEquals(R.id.restFragment, nav.getCurrentDestination().getId());
        waitSeconds(1);
        assertEquals(R.id.pushUpCountFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void theAdViewIsFilledOnceTheAdLoads() {
        RestFragment rest = openRest();
        // The ad layout holds exactly one inflated child, whose advertiser name and call-to-action
        // texts must match the loaded ad object.
        assertEquals(1, rest.facebookNativeAdLayout.getChildCount());
        LinearLayout ad = (LinearLayout) rest.facebookNativeAdLayout.getChildAt(0);
        assertEquals(rest.nativeBannerAd.getAdvertiserName(),
                ((TextView) ad.findViewById(R.id.nativeAdAdvertiserName)).getText().toString());
        assertEquals(rest.nativeBannerAd.getAdCallToAction(),
                ((TextView) ad.findViewById(R.id.nativeAdCallToAction)).getText().toString());
    }
}
