/*
 * These Robolectric tests cover the push-up count screen by feeding it fake proximity readings and
 * driving the main looper's clock. The open helper stores settings as shared-preference strings,
 * builds MainActivity with a proximity sensor of 5 cm range and taps start. The near helper sends
 * a 0 cm reading and then advances 300 ms, so counting is enabled again. startSet leaves the rest
 * screen through its start-set button. The count helper checks database effects with raw SQL, and
 * until polls in real time for work done off the main thread.
 */
package com.milatra.ultrapushups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.milatra.ultrapushups.ui.MainActivity;
import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment;
import com.milatra.ultrapushups.ui.pushups.rest.RestFragment;
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The count screen: the proximity sensor, its buttons, back press, timers, minute badges and voice. */
@RunWith(RobolectricTestRunner.class)
public class CountScreenTest {
    private final UltraPushUpsApp app = (UltraPushUpsApp) RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private SensorManager sensors;
    private Sensor proximity;

    @Before
    public void pastTheIntro() {
        app.dataManager.preferences.sharedPreferences.edit().putBoolean("Should Show Intro Frag", false).commit();
        // The beep's MediaPlayer needs media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
    }

    @Test
    public void eachNearCountsOneRepAndAFullSetAdvances() {
        // Two sets of two reps each, so the fourth rep ends the session.
        setting("Set Per Session", "2");
        setting("Push Ups Per Set", "2");
        PushUpCountFragment first = open("Set Mode");
        // This 0 cm reading counts a rep. The reading near sends right after it comes before 300
        // ms have passed, while counting is still off, so it is ignored.
        send(0f);
        near();
        assertEquals("a near within 300 ms does not count", "1", first.ringCountTextView.getText().toString());
        assertEquals("1", first.totalRepsTextView.getText().toString());
        assertEquals("0", first.caloriesTextView.getText().toString());
        // 5 cm equals the sensor's maximum range, and only readings below it count.
        send(5f);
        idle(0);
        assertEquals("far does not count", "1", first.totalRepsTextView.getText().toString());
        // The second rep fills the set of two and opens the rest screen, which startSet asserts.
        near();
        startSet();
        PushUpCountFragment second = current();
        // Each set runs in a new count fragment instance.
        assertNotSame(first, second);
        assertEquals("2", second.setCountTextView.getText().toString());
        assertEquals("0", second.ringCountTextView.getText().toString());
        near();
        near();
        assertEquals(R.id.pushUpResultFragment, destination());
        // The two sets add up: 2 + 2 = 4.
        assertEquals(4, args().getInt("total_push_ups"));
    }

    @Test
    public void restStartsTheNextSetInTheSameMode() {
        PushUpCountFragment first = open("Marathon Mode");
        // Resting ends this set early, with no reps counted.
        first.restButton.performClick();
        idle(0);
        startSet();
        PushUpCountFragment second = current();
        assertNotSame(first, second);
        // The next set keeps the mode it started in.
        assertEquals("Marathon Mode", second.pushUpsMode);
        assertEquals("2", second.setCountTextView.getText().toString());
    }

    @Test
    public void endOpensTheResultsWithTheSession() {
        PushUpCountFragment screen = open("Set Mode");
        near();
        near();
        // Moves the looper clock 5 s forward, so the session time has at least that much in it.
        idle(5000);
        screen.endButton.performClick();
        idle(0);
        assertEquals(R.id.pushUpResultFragment, destination());
        Bundle results = args();
        assertEquals(2, results.getInt("total_push_ups"));
        assertEquals(0, results.getInt("calories_burned"));
        assertEquals(1, results.getInt("set_count"));
        // Checked as at least 5000, because time from before the reps can add to it.
        assertTrue(results.getLong("time_taken") >= 5000);
    }

    @Test
    public void backSavesTheSessionAndReturnsHome() {
        open("Set Mode");
        near();
        near();
        near();
        idle(5000);
        // Going back from the count screen returns home and stores the session.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
        assertEquals(R.id.navigationItemHome, destination());
        // The row is inserted through Room off the main thread, so it is polled for in real time.
        until(() -> count("SELECT COUNT(*) FROM PushUps WHERE totalCount = 3 AND setCount = 1 AND duration >= 5000") == 1, 5000);
    }

    @Test
    public void backWithoutRepsSavesNothing() throws InterruptedException {
        open("Set Mode");
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
        assertEquals(R.id.navigationItemHome, destination());
        // This real-time wait gives any background insert time to land before the test checks that
        // none did.
        Thread.sleep(300);
        assertEquals(0, count("SELECT COUNT(*) FROM PushUps"));
    }

    @Test
    public void theNextSetStartsAfterTheRestScreenSeconds() {
        setting("Rest Screen", "1");
        PushUpCountFragment first = open("Set Mode");
        near();
        until(() -> destination() == R.id.restFragment, 5000);
        // startSet presses start set before the countdown runs out. The countdown's later pop of
        // restFragment then does nothing, because that screen is already gone.
        startSet();
        assertNotSame(first, current());
        assertEquals("2", current().setCountTextView.getText().toString());
        assertEquals("0", current().ringCountTextView.getText().toString());
    }

    @Test
    public void theTroubleshootHintSlidesInAfter30SecondsWithoutReps() {
        PushUpCountFragment screen = open("Set Mode");
        assertEquals(View.INVISIBLE, screen.troubleshootHintView.getVisibility());
        // Waits up to 40 s of real time for the hint, which should appear after 30 s without reps.
        until(() -> screen.troubleshootHintView.getVisibility() == View.VISIBLE, 40000);
    }

    @Test
    public void aMinuteStoresTheHighestMinuteBadgeReached() {
        open("Marathon Mode");
        // Robolectric leaves the window hidden, and a chronometer ticks only in a shown window.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // Sixteen reps pass the 15 tier, which is stored as level 2.
        for (int i = 0; i < 16; i++) {
            near();
        }
        // Advancing the clock a full minute brings the chronometer to the point where minute
        // badges are judged.
        idle(60000);
        // Exactly one badge row is expected, because only the highest tier reached is stored.
        until(() -> count("SELECT COUNT(*) FROM Badge") == 1, 5000);
        assertEquals(1, count("SELECT COUNT(*) FROM Badge WHERE badgeName = '15 Push Ups In A Minute' AND badgeLevel = 2"));
    }

    @Test
    public void minuteBadgeTiers() throws InterruptedException {
        PushUpCountFragment screen = open("Marathon Mode");
        // Stopped, so the chronometer's own ticks cannot overwrite the text set next.
        screen.chronometer.stop();
        screen.chronometer.setText("01:00");
        // There are two ticks at 01:00, the first at 9 reps and the second at 100. Only the 100
        // tier, level 6, should end up stored.
        model().getTotalReps().setValue(9);
        screen.onChronometerTick(screen.chronometer);
        model().getTotalReps().setValue(100);
        screen.onChronometerTick(screen.chronometer);
        until(() -> count("SELECT COUNT(*) FROM Badge") == 1, 5000);
        // The extra wait lets any second insert land before the badge is checked.
        Thread.sleep(300);
        assertEquals(1, count("SELECT COUNT(*) FROM Badge WHERE badgeName = '100 Push Ups In A Minute' AND badgeLevel = 6"));
    }

    @Test
    public void textToSpeechSpeaksTheCountAndShutsDownWithTheScreen() {
        // Speech is switched on by storing the tts_text string under Dictate.
        setting("Dictate", app.getString(R.string.tts_text));
        PushUpCountFragment screen = open("Set Mode");
        ShadowTextToSpeech speech = shadowOf(screen.textToSpeech);
        near();
        near();
        // Each rep speaks currentSetPushUps + 1 and flushes the previous utterance, so the second
        // rep leaves "2".
        assertEquals("2", speech.getLastSpokenText());
        assertFalse(speech.isShutdown());
        // Leaving the screen shuts the speech engine down, and the test polls until it is shut.
        activity.navController.navigateUp();
        until(speech::isShutdown, 5000);
    }

    @Test
    public void withoutStartImmediatelyTheClockStartsAtTheFirstRep() {
        // Any Timer value other than Start Immediately holds the clock until the first rep.
        setting("Timer", "Start With First Push Up");
        PushUpCountFragment screen = open("Set Mode");
        assertFalse(screen.timerRunning);
        near();
        assertTrue(screen.timerRunning);
    }

    @Test
    public void withoutStartImmediatelyASetWithoutRepsKeepsTheSessionTime() {
        setting("Timer", "Start With First Push Up");
        PushUpCountFragment first = open("Set Mode");
        near();
        // The first set is timed for 5 s. The second set has no reps, so the clock never restarts,
        // yet the result must keep those 5 s.
        idle(5000);
        first.restButton.performClick();
        idle(0);
        startSet();
        current().endButton.performClick();
        idle(0);
        assertTrue(args().getLong("time_taken") >= 5000);
    }

    @Test
    public void caloriesRiseEveryPushUpsPerSetReps() {
        PushUpCountFragment screen = open("Marathon Mode");
        // One rep short of pushUpsPerSet leaves the calories at 0, and the next rep brings them to
        // 1.
        for (int i = 1; i < model().pushUpsPerSet; i++) {
            near();
        }
        assertEquals("0", screen.caloriesTextView.getText().toString());
        near();
        assertEquals("1", screen.caloriesTextView.getText().toString());
    }

    @Test
    public void marathonEndsAfterSetsPerSession() {
        setting("Set Per Session", "2");
        // In marathon mode a set ends by resting, and resting in the second of two sets ends the
        // session.
        open("Marathon Mode").restButton.performClick();
        idle(0);
        startSet();
        assertEquals(R.id.pushUpCountFragment, destination());
        current().restButton.performClick();
        idle(0);
        assertEquals(R.id.pushUpResultFragment, destination());
        assertEquals(2, args().getInt("set_count"));
    }

    /** Starts the app on home with a proximity sensor, and taps its start button in the given mode. */
    private PushUpCountFragment open(String mode) {
        setting("Push Ups Mode", mode);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The fake sensor has a 5 cm maximum range, so a 0 cm reading counts as near and a 5 cm
        // one does not.
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf(sensors).addSensor(proximity);
        // Taps the home start button; the idle after it finishes the navigation to the count
        // screen.
        activity.findViewById(R.id.start_push_ups_button).performClick();
        idle(0);
        return current();
    }

    /** A set's end opens the rest screen; its start set button leads to the next set. */
    private void startSet() {
        assertEquals(R.id.restFragment, destination());
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        ((RestFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).startSetButton.performClick();
        idle(0);
    }

    private PushUpsViewModel model() {
        // Scoped to the activity, so this is the same view model that the session's screens share.
        return new ViewModelProvider(activity).get(PushUpsViewModel.class);
    }

    private void setting(String key, String value) {
        // Every setting is stored as a string, numeric ones included.
        app.dataManager.preferences.sharedPreferences.edit().putString(key, value).commit();
    }

    private PushUpCountFragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return (PushUpCountFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The body down at the phone, then the 300 ms before counting is enabled again. */
    private void near() {
        send(0f);
        idle(300);
    }

    private void send(float centimetres) {
        // The timestamp is fixed, since the listener reads only values[0] and the sensor's range.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity)
                .setValues(new float[]{centimetres}).setTimestamp(1).build());
    }

    private void idle(long millis) {
        // idleFor advances the looper clock and runs what falls due; idle then runs anything that
        // was posted meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    private Bundle args() {
        // These are the arguments of the current destination, such as the session values passed to
        // the results screen.
        NavBackStackEntry entry = activity.navController.getBackStackEntry(destination());
        return entry.getArguments();
    }

    private int count(String sql) {
        // Queries the app's Room database directly, bypassing the DAOs and live data, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = app.dataManager.localDataSource.database.getOpenHelper().getReadableDatabase().query(sql)) {
            // A COUNT(*) query yields exactly one row.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** Real time passes (timer threads, database executors) while the main looper runs what they post. */
    private void until(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        // Polls every 50 ms and idles the main looper each time so that posted results apply. It
        // fails once the deadline has passed.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
