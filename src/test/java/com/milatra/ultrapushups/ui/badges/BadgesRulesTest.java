/*
 * These checks cover the rules under the weekly streak card. getTodayIndex is compared with a
 * Monday-zero index computed from Calendar under three default time zones. A HorizontalStepView is
 * then laid out and drawn with one step for each state from 1 to 4, so the test can see that each
 * state's icon is drawn exactly once, left to right in step order.
 */
package com.milatra.ultrapushups.ui.badges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.quarivio.stepview.HorizontalStepView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import step.StepItem;

/** The rules under the Badges tab's weekly streak card. */
@RunWith(RobolectricTestRunner.class)
public class BadgesRulesTest {

    /** An icon that notes where it is drawn. */
    static final class Icon extends ColorDrawable {
        /**
         * Each draw records the centre x of the icon's bounds and paints nothing.
         */
        final List<Integer> drawnAt = new ArrayList<>();

        @Override
        public void draw(Canvas canvas) {
            drawnAt.add(getBounds().centerX());
        }
    }

    @Test
    public void todayIndexCountsFromMondayAtZero() {
        // The JVM default zone is restored in finally so that later tests run in their usual zone.
        TimeZone zone = TimeZone.getDefault();
        try {
            // Two or three different weekdays, whatever the hour
            for (String id : new String[]{"Etc/GMT+12", "UTC", "Etc/GMT-14"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                // Sunday maps to 6 and every other day to DAY_OF_WEEK minus MONDAY. Wednesday, for
                // example, is 4-2=2.
                assertEquals(id, dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY, BadgesViewModel.getTodayIndex());
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void eachStepStateDrawsItsOwnIcon() {
        HorizontalStepView view = new HorizontalStepView(RuntimeEnvironment.getApplication(), null);
        ArrayList<StepItem> steps = new ArrayList<>();
        // Steps one to four are given states 1 to 4 in order.
        for (int state = 1; state <= 4; state++) {
            StepItem step = new StepItem("day " + state);
            step.state = state;
            steps.add(step);
        }
        // The view and its indicator share one list, so the labels and the icons describe the same
        // steps.
        view.steps = steps;
        view.indicator.steps = steps;
        // The icons as BadgesFragment sets them: today, future, done, missed
        Icon today = new Icon(), future = new Icon(), done = new Icon(), missed = new Icon();
        view.indicator.currentIcon = today;
        view.indicator.upcomingIcon = future;
        view.indicator.completedIcon = done;
        view.indicator.missedIcon = missed;
        // The view is measured at an exact width of 400 and then laid out, so the steps have
        // bounds before the indicator draws.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 400, view.getMeasuredHeight());
        view.indicator.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));

        // One icon per step, in step order: today, future, done, missed
        assertEquals(1, today.drawnAt.size());
        assertEquals(1, future.drawnAt.size());
        assertEquals(1, done.drawnAt.size());
        assertEquals(1, missed.drawnAt.size());
        // Increasing centre x proves the icons are drawn in step order.
        assertTrue(today.drawnAt.get(0) < future.drawnAt.get(0));
        assertTrue(future.drawnAt.get(0) < done.drawnAt.get(0));
        assertTrue(done.drawnAt.get(0) < missed.drawnAt.get(0));
    }
}
