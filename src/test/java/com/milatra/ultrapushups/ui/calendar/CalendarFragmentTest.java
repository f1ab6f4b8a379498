/*
 * These tests open the Calendar tab under Robolectric with native graphics, store sessions with
 * StoredSessions, and inspect the calendar view's month pages. A day's icon is read from the first
 * layer of its cell's LayerDrawable and compared pixel for pixel with a bitmap drawn here from the
 * expected count. Days are tapped through their grid item, and their cards are read through
 * AnalyticsCardBinding. monthGrid finds a month's page by its dates, position finds a day within
 * that page, and several checks poll with waitUntil until the icons or cards appear.
 */
package com.milatra.ultrapushups.ui.calendar;

import static com.milatra.ultrapushups.MainLooperWait.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;


import cardbinding.AnalyticsCardBinding;

import com.milatra.ultrapushups.R;
import com.milatra.ultrapushups.StoredSessions;
import com.milatra.ultrapushups.UltraPushUpsApp;
import com.milatra.ultrapushups.data.local.db.AppDatabase;
import com.milatra.ultrapushups.ui.MainActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Calendar tab: each day's count on the month, the one-time hint, a day's cards, and the day and
 * unit rules they rest on. Sessions are dated by the calendar day they are meant for, as the table's
 * UTC text is read as that day whatever the JVM's zone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarFragmentTest {
    private final UltraPushUpsApp app = (UltraPushUpsApp) RuntimeEnvironment.getApplication();
    private final AppDatabase database = app.dataManager.localDataSource.database;
    /**
     * The 10th is used so that every neighbour tested, from the 9th to the 12th, stays in the
     * current month. LocalDate.now() uses the system zone, the same zone date() uses to read the
     * grid.
     */
    private final LocalDate thisMonth = LocalDate.now().withDayOfMonth(10);
    /**
     * The 15th of the previous month likewise keeps its day before in that month.
     */
    private final LocalDate lastMonth = thisMonth.minusMonths(1).withDayOfMonth(15);

    @Test
    public void monthShowsEachDaysCountAndAgainAfterPaging() throws Exception {
        // Both sessions on the 10th add up to 25 in its icon; the session last month must not
        // appear on this page.
        store(thisMonth.atTime(8, 0), 20, 8, 2, 90_000);
        store(thisMonth.atTime(18, 0), 5, 2, 1, 30_000);
        store(lastMonth.atTime(12, 0), 7, 3, 1, 10_000);
        CalendarFragment screen = open();

        waitUntil(() -> icon(screen, thisMonth) != null && icon(screen, thisMonth).sameAs(expectedIcon("25")));
        assertNull(icon(screen, thisMonth.plusDays(1)));
        // This month has sessions, so the hint stays hidden.
        assertEquals(View.GONE, screen.calendarHintView.getVisibility());

        // After paging back, the previous month's page must load its own counts.
        page(screen, com.applandeo.materialcalendarview.R.id.previousButton);
        waitUntil(() -> icon(screen, lastMonth) != null && icon(screen, lastMonth).sameAs(expectedIcon("7")));
        assertNull(icon(screen, lastMonth.minusDays(1)));
    }

    @Test
    public void hintShowsOnceOnAnEmptyMonth() {
        CalendarFragment screen = open();
        waitUntil(() -> screen.calendarHintView.getVisibility() == View.VISIBLE);
        // Once the hint has shown, its preference is stored as false; reading it with a default of
        // true also fails when the key is missing.
        assertFalse(app.dataManager.preferences.sharedPreferences.getBoolean("Push Ups Calendar Hint", true));

        // The next month is also empty, but the stored flag now keeps the hint hidden.
        page(screen, com.applandeo.materialcalendarview.R.id.forwardButton);
        waitUntil(() -> screen.calendarHintView.getVisibility() == View.GONE);
    }

    @Test
    public void tappingADayFillsItsCardsAndADayWithoutSessionsHidesThem() throws Exception {
        // The 10th gives 25 push-ups, 10 kcal and 3 sets, so 25/3 shows as 8 per set. The highest
        // is 20, and 120 000 ms shows as "2 min". The 99 on the 11th stays out.
        store(thisMonth.atTime(8, 0), 20, 8, 2, 90_000);
        store(thisMonth.atTime(18, 0), 5, 2, 1, 30_000);
        store(thisMonth.plusDays(1).atTime(12, 0), 99, 40, 1, 10_000);
        CalendarFragment screen = open();
        waitUntil(() -> icon(screen, thisMonth) != null);

        tap(screen, thisMonth);
        // The duration card's date changes only once the tapped day's data has arrived, so the
        // test waits on it before reading the values.
        waitUntil(() -> card(screen, R.id.durationCardView).getDate().getText().toString().equals(cardDate(thisMonth)));
        assertEquals(View.VISIBLE, screen.requireView().findViewById(R.id.cardsLayout).getVisibility());
        assertCards(screen, "25", "10 kcal", "8 per set", "20", "2 min");

        // The 12th has no sessions, so its tap hides the whole cards layout.
        tap(screen, thisMonth.plusDays(2));
        waitUntil(() -> screen.requireView().findViewById(R.id.cardsLayout).getVisibility() == View.GONE);
    }

    /** A day runs from its first second to its last; the seconds on either side belong to its neighbours. */
    @Test
    public void dayIncludesItsFirstAndLastSecondOnly() throws Exception {
        // Counts 1, 2, 4 and 8 make each sum identify its rows. The 10th must total 1+2=3, the 9th
        // 4 and the 11th 8.
        store(thisMonth.atStartOfDay(), 1, 0, 1, 0);
        store(thisMonth.atTime(23, 59, 59), 2, 0, 1, 0);
        store(thisMonth.atStartOfDay().minusSeconds(1), 4, 0, 1, 0);
        store(thisMonth.plusDays(1).atStartOfDay(), 8, 0, 1, 0);
        CalendarFragment screen = open();
        waitUntil(() -> icon(screen, thisMonth) != null && icon(screen, thisMonth).sameAs(expectedIcon("3")));
        assertTrue(icon(screen, thisMonth.minusDays(1)).sameAs(expectedIcon("4")));
        assertTrue(icon(screen, thisMonth.plusDays(1)).sameAs(expectedIcon("8")));

        tap(screen, thisMonth);
        waitUntil(() -> card(screen, R.id.totalPushUpsCardView).getValue().getText().toString().equals("3"));
    }

    /** One push-up is enough for the cards; a duration under a minute is told in seconds, a minute in minutes. */
    @Test
    public void onePushUpShowsTheCardsWithSecondsUnderAMinute() throws Exception {
        // 59 999 ms shows as "59 sec", so the seconds are truncated rather than rounded up to a
        // minute.
        store(thisMonth.atTime(12, 0), 1, 0, 1, 59_999);
        store(thisMonth.plusDays(1).atTime(12, 0), 1, 0, 1, 60_000);
        CalendarFragment screen = open();
        waitUntil(() -> icon(screen, thisMonth) != null);

        tap(screen, thisMonth);
        waitUntil(() -> card(screen, R.id.durationCardView).getValue().getText().toString().equals("59 sec"));
        assertEquals(View.VISIBLE, screen.requireView().findViewById(R.id.cardsLayout).getVisibility());
        assertEquals("1", card(screen, R.id.totalPushUpsCardView).getValue().getText().toString());

        tap(screen, thisMonth.plusDays(1));
        waitUntil(() -> card(screen, R.id.durationCardView).getValue().getText().toString().equals("1 min"));
    }

    private CalendarFragment open() {
        // This preference makes MainActivity start past the intro screen.
        app.dataManager.preferences.sharedPreferences.edit().putBoolean("Should Show Intro Frag", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.navView.setSelectedItemId(R.id.navigationItemCalendar);
        shadowOf(Looper.getMainLooper()).idle();
        return (CalendarFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void store(LocalDateTime at, int count, int calories, int sets, long durationMillis) throws Exception {
        StoredSessions.store(database, at, count, calories, sets, durationMillis);
    }

    private static void page(CalendarFragment screen, int button) {
        // The test clicks the calendar view's own paging button, then idles so the new page can
        // fill.
        screen.calendarView.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(CalendarFragment screen, LocalDate day) {
        GridView month = monthGrid(screen.calendarView, day);
        int position = position(month, day);
        // The child index is the item position minus the first visible position, because the grid
        // holds views only for visible items.
        month.performItemClick(month.getChildAt(position - month.getFirstVisiblePosition()), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picture on the day's cell of the month on screen, or null when the day has none. */
    private static Bitmap icon(CalendarFragment screen, LocalDate day) {
        // Advancing the main looper's clock by 20 ms on each call lets posted work run while
        // waitUntil polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        GridView month = monthGrid(screen.calendarView, day);
        View cell = month == null ? null : month.getChildAt(position(month, day) - month.getFirstVisiblePosition());
        Drawable icon = cell == null ? null
                : ((ImageView) cell.findViewById(com.applandeo.materialcalendarview.R.id.dayIcon)).getDrawable();
        // Any other drawable, or none, counts as no icon. The first layer is taken to be a
        // BitmapDrawable.
        return icon instanceof LayerDrawable ? ((BitmapDrawable) ((LayerDrawable) icon).getDrawable(0)).getBitmap() : null;
    }

    /** The day's count as a reader expects it: bold, secondary text colour, 10 sp, centred in 48 px. */
    private Bitmap expectedIcon(String count) {
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setColor(app.getColor(R.color.text_secondary));
        // The text size is 10 times the display density, truncated to whole pixels.
        paint.setTextSize((int) (10 * app.getResources().getDisplayMetrics().density));
        Rect bounds = new Rect();
        paint.getTextBounds(count, 0, count.length(), bounds);
        // Integer division centres the text bounds in the 48 px square, with the baseline placed
        // half the text height below the middle.
        new Canvas(icon).drawText(count, (48 - bounds.width()) / 2, (bounds.height() + 48) / 2, paint);
        return icon;
    }

    /** The page of the day's month: its third row always lies inside its own month. */
    private static GridView monthGrid(View view, LocalDate day) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            // A grid is accepted only when its item 14 belongs to the same month as the day.
            return grid.getCount() > 14 && date(grid, 14).withDayOfMonth(1).equals(day.withDayOfMonth(1)) ? grid : null;
        }
        // The search goes depth first and returns the first matching grid, or null when that
        // month's page is not in the view tree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView grid = monthGrid(((ViewGroup) view).getChildAt(i), day);
            if (grid != null) {
                return grid;
            }
        }
        return null;
    }

    private static int position(GridView month, LocalDate day) {
        int position = 0;
        // The day must be on the page, since the scan stops only when it finds the day.
        while (!date(month, position).equals(day)) {
            position++;
        }
        return position;
    }

    private static LocalDate date(GridView month, int position) {
        // Grid items are Dates; they are read in the system zone, the same zone thisMonth was
        // taken in.
        return ((Date) month.getItemAtPosition(position)).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static String cardDate(LocalDate day) {
        // English month abbreviations keep the expected card date independent of the JVM's locale.
        return day.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH));
    }

    private static void assertCards(CalendarFragment screen, String total, String calories, String average,
                                    String highest, String duration) {
        int[] cards = {R.id.totalPushUpsCardView, R.id.caloriesBurnedCardView, R.id.averageCountCardView,
                R.id.highestCountCardView, R.id.durationCardView};
        String[] values = {total, calories, average, highest, duration};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(values[i], card(screen, cards[i]).getValue().getText().toString());
        }
    }

    private static AnalyticsCardBinding card(CalendarFragment screen, int id) {
        // Binding the included card view exposes its value and date texts.
        return AnalyticsCardBinding.bind(screen.requireView().findViewById(id));
    }
}
