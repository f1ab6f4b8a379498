/*
 * These tests open the Badges tab from MainActivity with the intro skipped. They seed sessions,
 * badges or preferences first, then poll with waitFor until the live queries reach the step view
 * or the badge lists. They check the weekly streak states and day labels, both badge lists, and
 * that the first-run badge is stored once across two openings. One test checks that redrawing the
 * streak indicator after its states change matches a fresh draw.
 */
package com.milatra.ultrapushups.ui.badges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milatra.ultrapushups.R;
import com.milatra.ultrapushups.UltraPushUpsApp;
import com.milatra.ultrapushups.data.local.db.Badge;
import com.milatra.ultrapushups.ui.MainActivity;
import com.quarivio.stepview.BaseStepViewIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import step.StepItem;

/** The Badges tab as the bottom bar opens it. */
@RunWith(RobolectricTestRunner.class)
public class BadgesTabTest {
    private final UltraPushUpsApp app = (UltraPushUpsApp) RuntimeEnvironment.getApplication();
    /**
     * A new activity is built for each test in startPastTheIntro.
     */
    private MainActivity activity;

    @Before
    public void startPastTheIntro() {
        app.dataManager.preferences.sharedPreferences.edit().putBoolean("Should Show Intro Frag", false).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void weeklyStreakCardMarksTodayDoneAndMissedDays() throws Exception {
        // (DAY_OF_WEEK + 5) % 7 maps Monday (2) to 0 and Sunday (1) to 6, matching getTodayIndex.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // A session on this week's Monday, unless that is today
        if (today > 0) {
            // SQLite's 'weekday 0' moves forward to the coming Sunday, or stays put on a Sunday,
            // and '-6 days' steps back to that week's Monday. With 'now', that Monday is a UTC
            // date.
            Executors.newSingleThreadExecutor().submit(() -> app.dataManager.localDataSource.database.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO PushUps (totalCount, caloriesBurned, setCount, duration, postedAChallenge, createdAt) VALUES (10, 4, 1, 1000, 0, DATETIME('now', 'start of day', 'weekday 0', '-6 days'))")).get();
        }
        // This is the stored count that the tab prints after "Weekly Streak Count: ".
        app.dataManager.preferences.sharedPreferences.edit().putInt("Weekly Streak Count", 4).commit();
        BadgesFragment badges = openBadgesTab();

        List<Integer> expected = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            // State 3 marks the Monday with a session, 4 marks other past days, 1 marks today and
            // 2 marks later days. For a Thursday (3) that gives [3, 4, 4, 1, 2, 2, 2]; on a Monday
            // no session is stored, so the list is [1, 2, 2, 2, 2, 2, 2].
            expected.add(day == 0 && today > 0 ? 3 : day < today ? 4 : day == today ? 1 : 2);
        }
        // waitFor gives up silently, so the states are asserted again to report a mismatch.
        waitFor(() -> states(badges).equals(expected));
        assertEquals(expected, states(badges));
        List<String> names = new ArrayList<>();
        for (Object label : badges.weeklyStreakCardBinding.stepView.labels) {
            names.add(((TextView) label).getText().toString());
        }
        assertEquals(List.of("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), names);
        assertEquals("Weekly Streak Count: 4", badges.weeklyStreakCountTextView.getText().toString());
    }

    @Test
    public void bothListsShowTheStoredBadges() throws Exception {
        // With the first-run flag cleared, only the two stored badges are listed.
        app.dataManager.preferences.sharedPreferences.edit().putBoolean("Is_First_Run", false).commit();
        store(new Badge("Weekly 50 Push Ups Club", 1, "Weekly Club Badges"));
        store(new Badge("Monthly 300 Push Ups Club", 1, "Monthly Club Badges"));
        BadgesFragment badges = openBadgesTab();

        List<String> expected = List.of("Weekly 50 Push Ups Club", "Monthly 300 Push Ups Club");
        waitFor(() -> shown(badges.badgesRecyclerView).size() == 2);
        assertEquals(expected, shown(badges.streakRecyclerView));
        assertEquals(expected, shown(badges.badgesRecyclerView));
    }

    @Test
    public void firstRunStoresTheStartUpBadgeOnce() throws Exception {
        // Opening the tab, leaving it and opening it again runs the first-run path twice, and one
        // badge must remain.
        openBadgesTab();
        activity.findViewById(R.id.navigationItemHome).performClick();
        BadgesFragment badges = openBadgesTab();

        waitFor(() -> !shown(badges.badgesRecyclerView).isEmpty());
        assertEquals(List.of("Started Up"), shown(badges.badgesRecyclerView));
    }

    /** A redraw after days change state draws what a first draw of those states draws. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void streakRedrawLeavesNoStaleDashes() throws Exception {
        BadgesFragment badges = openBadgesTab();
        waitFor(() -> badges.getViewModel().streakDays.getValue() != null);
        BaseStepViewIndicator indicator = badges.weeklyStreakCardBinding.stepView.indicator;
        for (Object step : indicator.steps) {
            ((StepItem) step).state = 2;
        }
        draw(indicator);
        for (int day = 1; day < 6; day++) {
            ((StepItem) indicator.steps.get(day)).state = 3;
        }
        Bitmap redrawn = draw(indicator);
        // Clearing the indicator's path makes the next draw start from nothing, as a first draw of
        // these states would; the redraw after the state change must match it pixel for pixel.
        indicator.path.reset();
        assertTrue(redrawn.sameAs(draw(indicator)));
    }

    private BadgesFragment openBadgesTab() {
        activity.findViewById(R.id.navigationItemBadges).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (BadgesFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static Bitmap draw(View view) {
        // The bitmap takes the view's laid-out size, so the view must already be laid out; a zero
        // size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static List<Integer> states(BadgesFragment badges) {
        List<Integer> states = new ArrayList<>();
        for (Object step : badges.weeklyStreakCardBinding.stepView.steps) {
            states.add(((StepItem) step).state);
        }
        return states;
    }

    private static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only attached child rows are read, each of them expected to be a TextView.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private void store(Badge badge) throws InterruptedException {
        // The suspend function insertBadge is called from Java inside runBlocking, which blocks
        // until the insert completes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) (scope, c) -> app.dataManager.insertBadge(badge, (kotlin.coroutines.Continuation) c));
    }

    /** Room's live queries read on a background executor: lets them land on the main thread. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop polls at most 500 times, about five seconds, then returns whether or not the
        // condition holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
