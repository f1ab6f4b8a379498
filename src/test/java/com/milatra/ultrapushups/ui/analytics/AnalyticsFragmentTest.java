/*
 * These tests drive the Analytics tab through MainActivity under Robolectric. Each one stores
 * sessions at chosen UTC times with StoredSessions, opens the tab, switches period segments, and
 * reads the bar chart's entries, axis labels and card texts. open waits until all nine totals and
 * counts LiveData of the screen's view model hold a value, and choose idles the main looper after
 * each click, so the assertions read settled data. The boundary test skips the screen: it builds
 * its own AnalyticsViewModel and sums each period's totals row and chart rows.
 */
package com.milatra.ultrapushups.ui.analytics;

import static com.milatra.ultrapushups.MainLooperWait.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.lifecycle.LiveData;

import adapter.EntityAdapter;

import chartcomponents.ChartXAxis;
import chartdata.ChartBarEntry;

import com.milatra.ultrapushups.R;
import com.milatra.ultrapushups.StoredSessions;
import com.milatra.ultrapushups.UltraPushUpsApp;
import com.milatra.ultrapushups.data.local.db.AppDatabase;
import com.milatra.ultrapushups.ui.MainActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import model.ChallengeData;
import model.CountLabelRow;
import model.StatsRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Analytics tab: its periods' charts and cards, and the query rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsFragmentTest {
    private final UltraPushUpsApp app = (UltraPushUpsApp) RuntimeEnvironment.getApplication();
    /**
     * This is the database that StoredSessions writes to, so the screen's queries see the rows a
     * test stores.
     */
    private final AppDatabase database = app.dataManager.localDataSource.database;
    /**
     * The date is taken in UTC because StoredSessions dates rows in UTC, and every period start
     * below is derived from it.
     */
    private final LocalDate today = LocalDate.now(ZoneOffset.UTC);

    @Test
    public void opensOnDayWithTodaysHoursAndCards() throws Exception {
        // The two sessions from today give a total of 12+30=42 and 5+12=17 kcal over 2+3=5 sets,
        // so 42/5 shows as 8 per set; the highest is 30, and 90 000+30 000 ms shows as "2 min".
        // Yesterday's 50 is left out.
        store(today.atTime(7, 10), 12, 5, 2, 90_000);
        store(today.atTime(9, 30), 30, 12, 3, 30_000);
        store(today.minusDays(1).atTime(12, 0), 50, 20, 1, 10_000);
        AnalyticsFragment screen = open();

        assertTrue(((RadioButton) screen.requireView().findViewById(R.id.dayButton)).isChecked());
        // Bars are keyed by the hour of the day, so the sessions at 7:10 and 9:30 land on x=7 and
        // x=9.
        assertEquals("{7=12, 9=30}", bars(screen).toString());
        assertLabels(screen, 0, "12 AM", 7, "7 AM", 23, "11 PM");
        // On the day view a label is wanted only every fifth hour; the week view checked below
        // turns granularity off.
        assertEquals(5f, screen.barChart.getXAxis().granularity, 0f);
        assertCards(screen, "42", "17 kcal", "8 per set", "30", "2 min", AnalyticsViewModel.dayPeriodLabel());
    }

    @Test
    public void weekShowsMondayToSunday() throws Exception {
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        // The week total is 10+25=35 over 6 sets, and the card shows "5 per set", so the average
        // is truncated (35/6 = 5.8). The durations sum to 55 000 ms, which shows in seconds. The
        // Sunday before this Monday is outside the week.
        store(monday.atTime(8, 0), 10, 4, 1, 45_000);
        store(monday.plusDays(6).atTime(20, 0), 25, 10, 5, 10_000);
        store(monday.minusDays(1).atTime(12, 0), 99, 40, 1, 10_000);
        AnalyticsFragment screen = open();
        choose(screen, R.id.weekButton);

        assertEquals("{0=10, 6=25}", bars(screen).toString());
        assertLabels(screen, 0, "Mon", 3, "Thu", 6, "Sun");
        assertFalse(screen.barChart.getXAxis().granularityEnabled);
        assertCards(screen, "35", "14 kcal", "5 per set", "25", "55 sec", AnalyticsViewModel.weekPeriodLabel());
    }

    @Test
    public void monthShowsItsDays() throws Exception {
        LocalDate first = today.withDayOfMonth(1);
        // The sessions on the 1st and the 15th sit on x=0 and x=14, because the x value is the day
        // of the month minus one.
        store(first.atTime(6, 0), 5, 2, 1, 60_000);
        store(first.plusDays(14).atTime(10, 0), 20, 8, 4, 60_000);
        store(first.minusDays(1).atTime(12, 0), 99, 40, 1, 10_000);
        AnalyticsFragment screen = open();
        choose(screen, R.id.monthButton);

        assertEquals("{0=5, 14=20}", bars(screen).toString());
        assertLabels(screen, 0, "1", 14, "15", 27, "28");
        assertCards(screen, "25", "10 kcal", "5 per set", "20", "2 min", AnalyticsViewModel.monthPeriodLabel());
    }

    @Test
    public void yearShowsItsMonths() throws Exception {
        // The chart buckets by month index, January=0 to December=11. The average is 47/5 = 9.4,
        // shown as 9. The session on the last day of the previous year is excluded.
        store(LocalDateTime.of(today.getYear(), 1, 15, 10, 0), 7, 3, 1, 5_000);
        store(LocalDateTime.of(today.getYear(), 12, 15, 10, 0), 40, 16, 4, 5_000);
        store(LocalDateTime.of(today.getYear() - 1, 12, 31, 12, 0), 99, 40, 1, 10_000);
        AnalyticsFragment screen = open();
        choose(screen, R.id.yearButton);

        assertEquals("{0=7, 11=40}", bars(screen).toString());
        assertLabels(screen, 0, "Jan", 6, "Jul", 11, "Dec");
        assertEquals(3f, screen.barChart.getXAxis().granularity, 0f);
        assertCards(screen, "47", "19 kcal", "9 per set", "40", "10 sec", AnalyticsViewModel.yearPeriodLabel());
    }

    @Test
    public void allTimeHidesTheChartAndTotalsEverySession() throws Exception {
        // One session three years back and one from today are both counted: 100 push-ups over 10
        // sets, and 180 000 ms shows as "3 min".
        store(LocalDateTime.of(today.getYear() - 3, 6, 1, 10, 0), 60, 24, 6, 120_000);
        store(today.atTime(12, 0), 40, 16, 4, 60_000);
        AnalyticsFragment screen = open();
        choose(screen, R.id.allTimeButton);

        assertEquals(View.GONE, screen.barChart.getVisibility());
        assertCards(screen, "100", "40 kcal", "10 per set", "60", "3 min", app.getString(R.string.all_time));
    }

    @Test
    public void aNewSessionUpdatesTheOpenScreen() throws Exception {
        AnalyticsFragment screen = open();
        assertEquals("0", screen.totalPushUpsCardView.valueText.getText().toString());

        // Written as Room's DAO methods write: in a transaction, whose end tells the live queries.
        EntityAdapter sessions = (EntityAdapter) database.pushUpsDao().owner;
        // The insert runs off the main thread and blocks on get() until the transaction has
        // committed.
        Executors.newSingleThreadExecutor().submit(() -> database.runInTransaction(
                () -> sessions.insert(new ChallengeData(15, 6, 3, 30_000L, false)))).get();
        // The expected bar uses the current UTC hour, the same clock the table uses to date a row
        // written without an explicit time.
        String hourBar = "{" + LocalDateTime.now(ZoneOffset.UTC).getHour() + "=15}";
        // The test polls until the card and the chart both show the new row.
        waitUntil(() -> screen.totalPushUpsCardView.valueText.getText().toString().equals("15")
                && bars(screen).toString().equals(hourBar));
    }

    /** A second drawing of the week finds its rows already named by the first and draws the same. */
    @Test
    public void weekRowsRenamedByAnEarlierDrawingKeepTheirDays() throws Exception {
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        store(monday.plusDays(2).atTime(8, 0), 11, 4, 1, 1_000);
        store(monday.plusDays(6).atTime(8, 0), 22, 9, 2, 1_000);
        AnalyticsFragment screen = open();
        choose(screen, R.id.weekButton);
        choose(screen, R.id.dayButton);
        choose(screen, R.id.weekButton);

        assertEquals("{2=11, 6=22}", bars(screen).toString());
    }

    /** Each period runs from its first second up to the next period's first second. */
    @Test
    public void periodsIncludeTheirFirstSecondAndNotTheSecondBefore() throws Exception {
        // These are the first instants of today, of this week (starting Monday), of this month and
        // of this year. The ends are each start plus one period, so each range is half-open.
        LocalDateTime[] starts = {today.atStartOfDay(), today.with(DayOfWeek.MONDAY).atStartOfDay(),
                today.withDayOfMonth(1).atStartOfDay(), today.withDayOfYear(1).atStartOfDay()};
        LocalDateTime[] ends = {starts[0].plusDays(1), starts[1].plusWeeks(1), starts[2].plusMonths(1), starts[3].plusYears(1)};
        List<LocalDateTime> times = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            times.add(starts[i]);
            // Each start is stored together with the second just before it, which gives eight
            // timestamps.
            times.add(starts[i].minusSeconds(1));
        }
        for (int i = 0; i < times.size(); i++) {
            // Counts 1<<i are distinct powers of two, so any sum names exactly the rows it
            // includes. For example, a day total of 1 means only the row at today's midnight was
            // counted, and the row one second earlier was not. If today is the 1st or a Monday,
            // several starts coincide and the shared rows add into more than one period.
            store(times.get(i), 1 << i, 0, 1, 0);
        }
        // A fresh view model is used so its LiveData can be read directly. value() keeps each one
        // observed so that it computes.
        AnalyticsViewModel model = new AnalyticsViewModel(app.dataManager);
        LiveData<?>[] totals = {model.todayTotals, model.weekTotals, model.monthTotals, model.yearTotals};
        LiveData<?>[] buckets = {model.hourlyCounts, model.weeklyCounts, model.monthlyCounts, model.yearlyCounts};
        for (int period = 0; period < 4; period++) {
            int expected = 0;
            for (int i = 0; i < times.size(); i++) {
                // The expected sum uses the same half-open rule: start <= time < end.
                if (!times.get(i).isBefore(starts[period]) && times.get(i).isBefore(ends[period])) {
                    expected += 1 << i;
                }
            }
            assertEquals(expected, ((StatsRow) value(totals[period])).totalCount);
            int charted = 0;
            for (Object row : (List<?>) value(buckets[period])) {
                charted += ((CountLabelRow) row).count;
            }
            // The chart rows must sum to the same total, so no counted row is dropped from the
            // buckets.
            assertEquals(expected, charted);
        }
    }

    private AnalyticsFragment open() {
        // This preference makes MainActivity start past the intro screen.
        app.dataManager.preferences.sharedPreferences.edit().putBoolean("Should Show Intro Frag", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.navView.setSelectedItemId(R.id.navigationItemAnalytics);
        shadowOf(Looper.getMainLooper()).idle();
        // The tab fragment is the primary navigation fragment of the activity's own primary
        // navigation fragment.
        AnalyticsFragment screen = (AnalyticsFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        AnalyticsViewModel model = screen.getViewModel();
        // The method waits for every period's LiveData, not only the Day view's, so later calls to
        // choose() switch to data that has already loaded.
        waitUntil(() -> model.allTimeTotals.getValue() != null && model.todayTotals.getValue() != null
                && model.weekTotals.getValue() != null && model.monthTotals.getValue() != null && model.yearTotals.getValue() != null
                && model.hourlyCounts.getValue() != null && model.weeklyCounts.getValue() != null
                && model.monthlyCounts.getValue() != null && model.yearlyCounts.getValue() != null);
        return screen;
    }

    private void store(LocalDateTime at, int count, int calories, int sets, long durationMillis) throws Exception {
        StoredSessions.store(database, at, count, calories, sets, durationMillis);
    }

    private static void choose(AnalyticsFragment screen, int segment) {
        // Idling after the click lets the segment change redraw the chart and cards before the
        // caller reads them.
        screen.requireView().findViewById(segment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chart's bars that have a height, as x to count. */
    private static TreeMap<Integer, Integer> bars(AnalyticsFragment screen) {
        TreeMap<Integer, Integer> bars = new TreeMap<>();
        for (ChartBarEntry entry : screen.barChart.data.dataSets.get(0).entries) {
            // Empty buckets are skipped, and the TreeMap orders the keys, so toString gives a
            // stable form such as "{7=12, 9=30}".
            if (entry.y != 0) {
                bars.put((int) entry.x, (int) entry.y);
            }
        }
        return bars;
    }

    private static void assertLabels(AnalyticsFragment screen, Object... positionsAndLabels) {
        ChartXAxis axis = screen.barChart.getXAxis();
        // The arguments alternate between an Integer position and its expected label.
        for (int i = 0; i < positionsAndLabels.length; i += 2) {
            assertEquals(positionsAndLabels[i + 1], axis.valueFormatter.getFormattedValue((Integer) positionsAndLabels[i]));
        }
    }

    private static void assertCards(AnalyticsFragment screen, String total, String calories, String average, String highest,
                                    String duration, String period) {
        assertEquals(total, screen.totalPushUpsCardView.valueText.getText().toString());
        assertEquals(calories, screen.caloriesBurnedCardView.valueText.getText().toString());
        assertEquals(average, screen.averageCountCardView.valueText.getText().toString());
        assertEquals(highest, screen.highestCountCardView.valueText.getText().toString());
        assertEquals(duration, screen.durationCardView.valueText.getText().toString());
        assertEquals(period, screen.durationCardView.periodText.getText().toString());
        // The chart description carries the period label, except for all time, where it must be
        // empty.
        assertEquals(period.equals(screen.getString(R.string.all_time)) ? "" : period, screen.barChart.getDescription().text);
    }

    private static Object value(LiveData<?> liveData) {
        // The observer is what makes the LiveData active so its query runs; waitUntil then drains
        // the main looper until the value lands.
        liveData.observeForever(v -> { });
        waitUntil(() -> liveData.getValue() != null);
        return liveData.getValue();
    }
}
