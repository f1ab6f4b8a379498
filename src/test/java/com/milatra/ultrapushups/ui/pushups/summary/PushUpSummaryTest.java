/*
 * Tests the results screen and what it stores. There are two ways in: finishSet drives a real set
 * through the home button, the proximity sensor and End, while openResults sets the view model's
 * total and navigates straight to the results destination with the same argument bundle. Both call
 * start on first use, which builds the single activity, controller and view model shared by the
 * other helpers. Results are checked through view texts, started intents, toasts and SQL read from
 * the app's database tables Badge and PushUps. settle waits for view-model coroutines so those
 * rows exist before they are read, and localHour shifts the default time zone to pick the badge
 * category.
 */
package com.milatra.ultrapushups.ui.pushups.summary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.milatra.ultrapushups.R;
import com.milatra.ultrapushups.UltraPushUpsApp;
import com.milatra.ultrapushups.ui.MainActivity;
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The results screen, reached as the app reaches it: home, beat it now, push-ups on the sensor, End. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushUpSummaryTest {
    /**
     * badgeCategory values as stored in the Badge table, passed to badges() to select one
     * category.
     */
    private static final String BEFORE = "Push Ups Before 8AM Badges";
    private static final String AFTER = "Push Ups After 8PM Badges";
    private final UltraPushUpsApp app = (UltraPushUpsApp) RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, so restoreZone can undo whatever localHour set
     * during the test.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * controller, activity and model are filled by start(); a null activity means start() has not
     * run yet in this test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private PushUpsViewModel model;

    /** FileProvider keeps each authority's roots for the process, and each test has its own cache folder. */
    @Before
    public void forgetProviderRoots() throws Exception {
        // The field is static, so get(null) reads it; once it is cleared, the next URI request
        // rebuilds its roots from this test's cache directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void showsCountCaloriesAndMinutes() {
        // 12 push-ups over 90 s give 2 calories, and the time shows whole minutes: 90 s reads "in
        // 1 min", not 1.5.
        PushUpSummaryFragment screen = finishSet(12, 90);

        assertEquals("12", text(screen, R.id.totalPushUpsCount));
        assertEquals("2", text(screen, R.id.totalCaloriesBurned));
        assertEquals("in 1 min", text(screen, R.id.timeTaken));
    }

    @Test
    public void underAMinuteShowsSeconds() {
        // 59,999 ms is just under a minute and shows as 59 sec, so partial seconds are dropped
        // rather than rounded up.
        assertEquals("in 59 sec", text(openResults(5, 1, 59_999), R.id.timeTaken));
    }

    @Test
    public void earlyMorningSessionStoresBeforeEightBadge() {
        // At 06:00 local, 12 push-ups reach the 10 tier of the before-8AM category; settle() is
        // needed because the badge is written by a view-model coroutine.
        localHour(6);
        finishSet(12, 5);
        settle();

        assertEquals(List.of("10 Push Ups Before 8AM"), badges(BEFORE));
        assertEquals(List.of(), badges(AFTER));
    }

    /** Each tier from its first count, and a tier stored once a day: the sweep climbs through every edge. */
    @Test
    public void eveningTiersAndOncePerLevel() {
        localHour(21);
        // 9 is below the lowest tier, so no evening badge is stored.
        openResults(9, 0, 0);
        assertEquals(List.of(), badges(AFTER));
        // Counts pair the last value below each tier with its first value, and stored gives the
        // tier each one earns; for example, 24 still earns 10, which is already stored today, so
        // no row is added, while 25 adds the 25 badge. 900 earns 500 again.
        int[] counts = {10, 24, 25, 49, 50, 99, 100, 249, 250, 499, 500, 900};
        String[] stored = {"10", "10", "25", "25", "50", "50", "100", "100", "250", "250", "500", "500"};
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            openResults(counts[i], 0, 0);
            // A new row is expected only when the last badge belongs to another tier; the trailing
            // space stops "10" from matching a stored "100".
            if (expected.isEmpty() || !expected.get(expected.size() - 1).startsWith(stored[i] + " ")) {
                expected.add(stored[i] + " Push Ups After 8PM");
            }
            assertEquals("after " + counts[i], expected, badges(AFTER));
        }
        assertEquals(List.of(), badges(BEFORE));
    }

    @Test
    public void onlyHoursBeforeEightAndFromEightPmCount() {
        // Hours 7 and 20 fall in the badge windows while 8 and 19 do not, so each category gains
        // exactly one 10-tier badge.
        for (int hour : new int[]{7, 8, 19, 20}) {
            localHour(hour);
            openResults(10, 0, 0);
        }
        assertEquals(List.of("10 Push Ups Before 8AM"), badges(BEFORE));
        assertEquals(List.of("10 Push Ups After 8PM"), badges(AFTER));
    }

    @Test
    public void yesterdaysBadgeDoesNotBlockToday() throws Exception {
        // The first call builds the activity and view model so the database is open; 1 push-up is
        // below every tier and stores no badge.
        openResults(1, 0, 0);
        // A level-4 badge dated one day back must not stop today's 10-tier badge from being
        // stored, so the once-a-day check compares collectedDate against today.
        sql("INSERT INTO Badge (badgeName, badgeLevel, badgeCategory, collectedDate) VALUES "
                + "('100 Push Ups Before 8AM', 4, '" + BEFORE + "', DATETIME('now', '-1 day'))");
        localHour(6);
        openResults(10, 0, 0);

        assertEquals(List.of("100 Push Ups Before 8AM", "10 Push Ups Before 8AM"), badges(BEFORE));
    }

    @Test
    public void shareSendsThePngThroughTheProvider() throws Exception {
        PushUpSummaryFragment screen = finishSet(12, 5);
        screen.requireView().findViewById(R.id.share_btn).performClick();

        // Share must start ACTION_SEND with a PNG stream behind a content URI of the app's
        // provider authority, granting the receiver read access.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/png", sent.getType());
        assertEquals(app.getString(R.string.share_dialog_subject), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.milatra.ultrapushups.provider", uri.getAuthority());
        assertEquals("/images/challenge_screenshot.png", uri.getPath());
        try (InputStream png = new FileInputStream(new File(app.getCacheDir(), "images/challenge_screenshot.png"))) {
            // The first four bytes are compared with the PNG signature, proving an actual PNG was
            // written to the cache path the URI maps to.
            byte[] magic = new byte[4];
            assertEquals(4, png.read(magic));
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, magic);
        }
    }

    @Test
    public void aFailedSaveShowsTheToastAndSendsNothing() throws Exception {
        PushUpSummaryFragment screen = finishSet(12, 5);
        // A plain file named "images" takes the place of the screenshot folder, so saving fails,
        // no intent is started and the failure toast is shown.
        assertTrue(new File(app.getCacheDir(), "images").createNewFile());
        screen.requireView().findViewById(R.id.share_btn).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.screenshot_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void challengeSendsItsTextsAndMarksTheSession() {
        PushUpSummaryFragment screen = finishSet(12, 5);
        screen.requireView().findViewById(R.id.challenge_btn).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(app.getString(R.string.challenge_friends_title), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(app.getString(R.string.challenge_friends_subject), sent.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        // Leaving records the session, so the challenge flag can be read back from its row.
        leave();
        // Columns are joined with spaces in SQL so rows() can read them as one string: total 12,
        // calories 2, postedAChallenge 1.
        assertEquals(List.of("12 2 1"), sessions("totalCount || ' ' || caloriesBurned || ' ' || postedAChallenge"));
    }

    @Test
    public void leavingRecordsTheSessionOnceAndGoesHome() {
        finishSet(12, 90);
        leave();

        assertEquals(app.getString(R.string.record_push_ups), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.navigationItemHome, navController().getCurrentDestination().getId());
        // total 12, calories 2, setCount 1, postedAChallenge 0; duration is stored in
        // milliseconds, so 90 s reads back as 90 after dividing by 1000.
        assertEquals(List.of("12 2 1 0"), sessions("totalCount || ' ' || caloriesBurned || ' ' || setCount || ' ' || postedAChallenge"));
        assertEquals(90, Long.parseLong(sessions("duration").get(0)) / 1000);
    }

    @Test
    public void rotatingTheResultsRecordsTheSessionOnce() {
        finishSet(12, 90);
        // recreate() rebuilds the activity as a rotation does; afterwards exactly one session row
        // must exist.
        activity = controller.recreate().get();
        idle();
        leave();

        assertEquals(List.of("12"), sessions("totalCount"));
    }

    @Test
    public void beatingTheBestSessionShowsNewRecord() {
        // A stored best of 11 is beaten by 12; ShadowToast.reset() drops earlier toasts so only
        // the new screen's toasts are checked.
        openResults(11, 0, 0);
        leave();
        ShadowToast.reset();
        finishSet(12, 5);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.new_record)));
    }

    @Test
    public void aSessionBelowTheBestShowsNoRecord() {
        openResults(20, 0, 0);
        leave();
        ShadowToast.reset();
        finishSet(12, 5);
        assertFalse(ShadowToast.showedToast(app.getString(R.string.new_record)));
    }

    /** From home: beat it now, one proximity "near" per push-up, the clock run on to the given time, then End. */
    private PushUpSummaryFragment finishSet(int pushUps, int seconds) {
        // start() runs only on the first call, so several sets in one test share the same activity
        // and stored rows.
        if (activity == null) {
            start();
        }
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        activity.findViewById(R.id.beat_it_now_button).performClick();
        idle();
        long begun = SystemClock.elapsedRealtime();
        // Each event carries 0, a "near" reading, followed by 350 ms of looper time, so 12
        // push-ups take 4.2 s.
        for (int i = 0; i < pushUps; i++) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[]{0f}).build());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        }
        // Idles to begun plus the requested seconds; for 12 push-ups over 90 s that is 90,000 −
        // 4,200 = 85,800 ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(begun + seconds * 1000L - SystemClock.elapsedRealtime()));
        activity.findViewById(R.id.end_button).performClick();
        idle();
        return current();
    }

    /** The results screen opened as End opens it, for a session total already counted. */
    private PushUpSummaryFragment openResults(int pushUps, int calories, long millis) {
        if (activity == null) {
            start();
        }
        // The view model's total is set to match the arguments, as End would leave it.
        model.getTotalReps().setValue(pushUps);
        Bundle args = new Bundle();
        args.putInt("total_push_ups", pushUps);
        args.putInt("calories_burned", calories);
        args.putLong("time_taken", millis);
        args.putInt("set_count", 1);
        navController().navigate(R.id.pushUpResultFragment, args);
        idle();
        settle();
        return current();
    }

    /** The app opened on home, with five push-ups a set, a proximity sensor and a beep that plays. */
    private void start() {
        // Written through the app's own preferences object: intro off and five push-ups per set.
        app.dataManager.preferences.sharedPreferences.edit().putBoolean("Should Show Intro Frag", false)
                .putString("Push Ups Per Set", "5").commit();
        // A maximum range of 5 puts the 0 values that finishSet sends below the sensor's range.
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(proximity);
        // An empty MediaInfo gives the shadow media player a source it can prepare for the beep.
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        model = new ViewModelProvider(activity).get(PushUpsViewModel.class);
        idle();
        // Drops intents started during launch, so getNextStartedActivity returns only what the
        // share or challenge buttons start.
        shadowOf(activity).clearNextStartedActivities();
    }

    private void leave() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        settle();
    }

    private static void localHour(int hour) {
        // The offset is the wanted hour minus the current UTC hour, wrapped into −12..11; for
        // example, UTC 15 and wanted 6 give floorMod(3, 24) − 12 = −9, and 15 − 9 = 6.
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
    }

    private NavController navController() {
        return Navigation.findNavController(activity, R.id.navHostFragment);
    }

    private PushUpSummaryFragment current() {
        return (PushUpSummaryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String text(PushUpSummaryFragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    /** Waits for what the view model launched (badge checks, the session's row). */
    private void settle() {
        // The viewModelScope job is the parent of every coroutine the model launches, so it having
        // no children means they have all finished.
        Job job = JobKt.getJob(ViewModelKt.getViewModelScope(model).getCoroutineContext());
        waitUntil(() -> !job.getChildren().iterator().hasNext());
    }

    private List<String> badges(String category) {
        // Ordering by id returns badges in the order they were inserted.
        return rows("SELECT badgeName FROM Badge WHERE badgeCategory = '" + category + "' ORDER BY id");
    }

    private List<String> sessions(String columns) {
        return rows("SELECT " + columns + " FROM PushUps ORDER BY id");
    }

    private List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
        // Only the first column of each row is read, which is why sessions() joins several columns
        // into one expression.
        try (Cursor cursor = app.dataManager.localDataSource.database.getOpenHelper().getReadableDatabase().query(sql)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }

    private void sql(String sql) throws Exception {
        // Runs on a fresh single-thread executor, and get() blocks until the statement finishes,
        // rethrowing any failure wrapped.
        Executors.newSingleThreadExecutor().submit(
                () -> app.dataManager.localDataSource.database.getOpenHelper().getWritableDatabase().execSQL(sql)).get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(BooleanSupplier done) {
        // Up to 500 rounds of idling plus a 10 ms sleep, about 5 s, give coroutines on other
        // threads time to finish; the last assert fails the test if they have not.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        assertTrue(done.getAsBoolean());
    }
}
