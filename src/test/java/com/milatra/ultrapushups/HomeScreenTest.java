/*
 * Drives MainActivity through Robolectric to check the first-run intro, the home screen's counts
 * and badge views, the start buttons' mode argument, the rate prompt, and the badges the app
 * stores when home is opened. Tests seed PushUps and Badge rows with raw SQL on a worker thread,
 * start the activity, then poll the Badge table by category until the expected names appear.
 * Because the app's reads and badge checks hop between background threads and the main looper,
 * settle and eventually alternate idling the main looper with real sleeps. Every session's
 * createdAt is SQLite's UTC now shifted back by whole days.
 */
package com.milatra.ultrapushups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.milatra.ultrapushups.data.local.db.Badge;
import com.milatra.ultrapushups.ui.MainActivity;
import com.milatra.ultrapushups.ui.pushups.start.PushUpFragment;
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The first-run intro, the home screen, its badges and rate prompt, as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final UltraPushUpsApp app = (UltraPushUpsApp) RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.dataManager.preferences.sharedPreferences;

    @Test
    public void firstRunShowsTheIntroOverHomeUntilValidated() {
        MainActivity first = start();
        assertEquals(R.id.introFragment, first.navController.getCurrentDestination().getId());
        assertEquals(R.id.navigationItemHome, first.navController.getPreviousBackStackEntry().getDestination().getId());
        // The intro flag defaults to true when absent and is already cleared after the first
        // start, before the intro is validated.
        assertFalse(settings.getBoolean("Should Show Intro Frag", true));

        current(first).getView().findViewById(R.id.validate_button).performClick();
        settle();
        assertTrue(current(first) instanceof PushUpFragment);

        // A fresh start after validation goes straight to home.
        assertTrue(current(start()) instanceof PushUpFragment);
    }

    @Test
    public void homeShowsTheCountsAndTheBadgeCounts() {
        pastTheIntro();
        // Top is the largest session (30) and total is the sum, 30+12=42.
        session(30, 0, false);
        session(12, 1, false);
        // Two level-1 badges give a cookies count of 2, and the one level-5 badge gives a legend
        // count of 1 and shows its animation.
        badge("Cookies one", 1);
        badge("Cookies two", 1);
        badge("Legend", 5);
        PushUpFragment home = home(start());
        eventually(() -> {
            assertEquals("Top: 30 push ups", home.pushUpsTopCountView.getText().toString());
            assertEquals("Total: 42 push ups", home.pushUpsTotalCountView.getText().toString());
            assertEquals("2", home.cookiesBadgeCountTextView.getText().toString());
            assertEquals("1", home.legendBadgeCountTextView.getText().toString());
            assertEquals(View.VISIBLE, home.legendBadgeAnimationView.getVisibility());
            for (View hidden : new View[]{home.bronzeBadgeAnimationView, home.silverBadgeCountTextView,
                    home.goldBadgeAnimationView, home.unicornBadgeCountTextView}) {
                assertEquals(View.GONE, hidden.getVisibility());
            }
        });
    }

    @Test
    public void homeAwardsTheClubAndSevenDayBadges() {
        pastTheIntro();
        // Seven days of sessions sum to 460 push ups, with every day at least 10.
        weekOfSessions();
        start();
        assertBadges("Weekly Club Badges", List.of("Weekly 350 Push Ups Club"));
        assertBadges("Monthly Club Badges", List.of("Monthly 300 Push Ups Club"));
        assertBadges("Push Ups For 7 Days Badges", List.of("10 Push Ups Per Day For 7 Days"));
    }

    @Test
    public void badgeChecksRunWhenHomeIsCreated() {
        pastTheIntro();
        // Seven consecutive days, each with one posted challenge, reach the five-day and
        // seven-challenge tiers.
        for (int day = 0; day < 7; day++) session(1, day, true);
        // Five seeded level-3 badges earn the collected-silver award.
        for (int i = 0; i < 5; i++) badge("Silver " + i, 3);
        start();
        assertBadges("Continuous Days Badges", List.of("5 Continuous Days"));
        assertBadges("Challenges Marathon Badges", List.of("7 Challenges Posted In 7 Days"));
        assertBadges("Count of Collected Badges", List.of("5 Silver Badges Collected"));
    }

    @Test
    public void startButtonsOpenTheCountScreenWithTheMode() {
        pastTheIntro();
        MainActivity activity = start();
        home(activity).startPushUpsButton.performClick();
        settle();
        // With no stored mode, the start button passes Set Mode.
        assertEquals("Set Mode", countScreenMode(activity));

        activity.navController.popBackStack();
        settle();
        home(activity).beatItNowButton.performClick();
        settle();
        assertEquals("Marathon Mode", countScreenMode(activity));

        // The stored mode, not the button, decides what the animation view passes.
        settings.edit().putString("Push Ups Mode", "Marathon Mode").commit();
        activity = start();
        home(activity).startPushUpsAnimationView.performClick();
        settle();
        assertEquals("Marathon Mode", countScreenMode(activity));
    }

    @Test
    public void ratePromptShowsFromTheFifthOpeningUnlessDisabled() {
        pastTheIntro();
        SharedPreferences rate = app.getSharedPreferences(app.getPackageName() + ".ratedialog", 0);
        // Each opening adds one: 3 becomes 4 with no prompt, then 5 with the prompt.
        rate.edit().putInt("numOfAccess", 3).commit();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(5, rate.getInt("numOfAccess", 0));

        prompt.dismiss();
        rate.edit().putBoolean("disabled", true).commit();
        start();
        // The latest dialog is still the dismissed prompt, so not showing means this opening
        // raised none.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    // The club badges are stored once per level and period; a higher level still is.
    @Test
    public void clubBadgesAreStoredOncePerLevelAndPeriod() {
        pastTheIntro();
        weekOfSessions();
        start();
        assertBadges("Weekly Club Badges", List.of("Weekly 350 Push Ups Club"));
        // A second opening with no new sessions must not store the 350 badge again.
        start();
        // 100 more today raises the total from 460 to 560, past the 500 tier; the 350 badge stays
        // and the monthly badge is not repeated.
        session(100, 0, false);
        start();
        assertBadges("Weekly Club Badges", List.of("Weekly 350 Push Ups Club", "Weekly 500 Push Ups Club"));
        assertBadges("Monthly Club Badges", List.of("Monthly 300 Push Ups Club"));
        assertBadges("Push Ups For 7 Days Badges", List.of("10 Push Ups Per Day For 7 Days"));
    }

    // A seven-day tier needs all seven days; only the highest tier reached counts.
    @Test
    public void sevenDayTierIsTheHighestThatAllSevenDaysReach() {
        pastTheIntro();
        session(600, 0, false);
        // The lowest day, 300, decides the tier; 600 today does not raise it.
        for (int day = 1; day < 7; day++) session(300, day, false);
        start();
        assertBadges("Push Ups For 7 Days Badges", List.of("250 Push Ups Per Day For 7 Days"));
    }

    // The checkers award only the highest tier reached; the collected-badges award comes once.
    @Test
    public void checkersAwardTheHighestTierOnly() {
        pastTheIntro();
        // Ten consecutive days must store only the ten-day tier, not the five-day one as well.
        for (int day = 0; day < 10; day++) session(1, day, true);
        for (int i = 0; i < 5; i++) badge("Silver " + i, 3);
        // Two openings check that none of the three awards is stored twice.
        for (int opening = 0; opening < 2; opening++) {
            start();
            assertBadges("Continuous Days Badges", List.of("10 Continuous Days"));
            assertBadges("Challenges Marathon Badges", List.of("7 Challenges Posted In 7 Days"));
            assertBadges("Count of Collected Badges", List.of("5 Silver Badges Collected"));
        }
    }

    // A time-of-day badge is stored only above the best of its category today.
    @Test
    public void timeOfDayBadgeOnlyAboveTodaysBest() {
        PushUpsViewModel model = new PushUpsViewModel(app.dataManager);
        // Before8Am badges are added straight through the view model, with no activity started.
        model.addBefore8AmBadge(new Badge("25 Push Ups Before 8AM", 2, "Push Ups Before 8AM Badges"));
        assertBadges("Push Ups Before 8AM Badges", List.of("25 Push Ups Before 8AM"));
        // A lower level and an equal level must both be rejected.
        model.addBefore8AmBadge(new Badge("10 Push Ups Before 8AM", 1, "Push Ups Before 8AM Badges"));
        model.addBefore8AmBadge(new Badge("25 Push Ups Before 8AM", 2, "Push Ups Before 8AM Badges"));
        // Lets the two rejected adds finish before the higher one is tried, so the final list
        // proves they stored nothing.
        settle();
        model.addBefore8AmBadge(new Badge("50 Push Ups Before 8AM", 3, "Push Ups Before 8AM Badges"));
        assertBadges("Push Ups Before 8AM Badges", List.of("25 Push Ups Before 8AM", "50 Push Ups Before 8AM"));
    }

    private void pastTheIntro() {
        settings.edit().putBoolean("Should Show Intro Frag", false).commit();
    }

    private MainActivity start() {
        // The count screen's beep needs media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        // setup() takes the activity through create, start and resume, and settle then lets the
        // first reads and badge checks land.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    private static Fragment current(MainActivity activity) {
        // The activity's primary fragment is the nav host, and the nav host's own primary fragment
        // is the destination on screen.
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static PushUpFragment home(MainActivity activity) {
        return (PushUpFragment) current(activity);
    }

    private static String countScreenMode(MainActivity activity) {
        assertEquals(R.id.pushUpCountFragment, activity.navController.getCurrentDestination().getId());
        // The mode is read from the count screen's back stack entry arguments under push_ups_mode.
        return activity.navController.getCurrentBackStackEntry().getArguments().getString("push_ups_mode");
    }

    /** Lets the database reads and the badge checks, which hop between threads, finish. */
    private static void settle() {
        // 60 rounds of idle plus 10 ms sleep give background threads about 600 ms of real time to
        // post back.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** 400 push-ups today and 10 on each of the six days before. */
    private void weekOfSessions() {
        session(400, 0, false);
        for (int day = 1; day < 7; day++) session(10, day, false);
    }

    private void session(int total, int daysAgo, boolean challenge) {
        // The third argument becomes an SQLite modifier, for example daysAgo 3 gives '-3 days';
        // calories, sets and duration are fixed because the tests only use the count, the day and
        // the challenge flag.
        write("INSERT INTO PushUps (totalCount, caloriesBurned, setCount, duration, postedAChallenge, createdAt) VALUES (?, 0, 1, 1000, ?, DATETIME('now', ?))",
                total, challenge ? 1 : 0, "-" + daysAgo + " days");
    }

    private void badge(String name, int level) {
        // The Seeded category keeps these rows out of every category that assertBadges reads,
        // while their levels still count.
        write("INSERT INTO Badge (badgeName, badgeLevel, badgeCategory) VALUES (?, ?, 'Seeded')", name, level);
    }

    private SupportSQLiteDatabase db() {
        return app.dataManager.localDataSource.database.getOpenHelper().getWritableDatabase();
    }

    private void write(String sql, Object... args) {
        // Writes go through a worker thread and block until done, so rows exist before the
        // activity starts.
        offMain(() -> {
            db().execSQL(sql, args);
            return null;
        });
    }

    private void assertBadges(String category, List<String> expected) {
        eventually(() -> assertEquals(expected, badges(category)));
    }

    /** Retries the check while the app's reads and checks, which hop between threads, finish. */
    private static void eventually(Runnable check) {
        // Up to 51 tries with a settle between each, about 30 s in all; the last failure is
        // rethrown as is.
        for (int i = 0; ; i++) {
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                if (i == 50) throw e;
                settle();
            }
        }
    }

    private List<String> badges(String category) {
        return offMain(() -> {
            List<String> names = new ArrayList<>();
            // Ordering by id returns names in insertion order, so the expected lists also check
            // award order; the cursor is closed by the try block.
            try (Cursor cursor = db().query("SELECT badgeName FROM Badge WHERE badgeCategory = ? ORDER BY id", new Object[]{category})) {
                while (cursor.moveToNext()) names.add(cursor.getString(0));
            }
            return names;
        });
    }

    private static <T> T offMain(java.util.concurrent.Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            // Checked failures become AssertionError, so the callers need no throws clauses.
            throw new AssertionError(e);
        }
    }
}
