/*
 * Tests the settings tab and what its preferences drive. openSettings builds MainActivity, selects
 * the settings item in the bottom bar and returns the shown fragment, which the tests then query
 * with findPreference. choose mimics a user's pick by running the change listener before storing
 * the value, and editDialog with type drive an edit-text preference's dialog. The reminder tests
 * read WorkManager's unique work "Daily Reminder" and JobScheduler's pending jobs, and run
 * DailyReminderWork directly to check the notification it posts. The about test follows the about
 * preference to AboutFragment and checks the intents its buttons start.
 */
package com.milatra.ultrapushups.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.DropDownPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.milatra.ultrapushups.R;
import com.milatra.ultrapushups.ui.MainActivity;
import com.milatra.ultrapushups.ui.about.AboutFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * One hour in milliseconds, for bounding the reminder job's delay.
     */
    private static final long HOUR = 3_600_000L;
    private Application app;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // commit() stores the flag before each test builds its activity.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("Should Show Intro Frag", false).commit();
    }

    private Fragment shown() {
        // Idling first commits any pending navigation before the primary fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private SettingsFragment openSettings() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView bar = activity.findViewById(R.id.navView);
        bar.setSelectedItemId(R.id.navigationItemSettings);
        return (SettingsFragment) shown();
    }

    private static void choose(ListPreference preference, String value) {
        // setValue alone would not run the change listener, which is what applies the theme or
        // reschedules the reminder; the value is stored only if the listener accepts it.
        if (preference.callChangeListener(value)) {
            preference.setValue(value);
        }
    }

    @Test
    public void settingsTabShowsThePreferences() {
        SettingsFragment settings = openSettings();
        // Three keys come from resources and five are literal; each must resolve to a preference
        // on the screen.
        for (String key : new String[] {app.getString(R.string.key_theme), app.getString(R.string.key_daily_reminder),
                app.getString(R.string.key_reminder_time), "Rest Screen", "Set Per Session", "Dictate", "Timer", "Push Ups Mode"}) {
            assertNotNull(key, settings.findPreference(key));
        }
        EditTextPreference setSize = settings.findPreference(app.getString(R.string.key_set_number_of_pushups));
        // The default set size of 10 must appear in the summary text.
        assertEquals("10 push ups per set", setSize.getSummary().toString());
        assertTrue(settings.getListView().getChildCount() > 0);
    }

    @Test
    public void changingTheThemeAppliesIt() {
        ListPreference theme = openSettings().findPreference(app.getString(R.string.key_theme));
        choose(theme, app.getString(R.string.theme_dark));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        choose(theme, app.getString(R.string.theme_light));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(app.getString(R.string.theme_light),
                PreferenceManager.getDefaultSharedPreferences(app).getString("Theme", null));
    }

    /** Delay of the pending reminder job, once WorkManager's queue has handled what came before. */
    private long reminderDelay() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("Daily Reminder").get();
        // The last entry of the unique work must be ENQUEUED and exactly one job must be pending;
        // that job's minimum latency is the delay before the reminder fires.
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(infos.size() - 1).getState());
        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, jobs.size());
        return jobs.get(0).getMinLatencyMillis();
    }

    @Test
    public void reminderIsScheduledAtTheChosenHourAndCancelledWhenSwitchedOff() throws Exception {
        // Starts androidx startup's provider so WorkManager is initialized before the reminder
        // preference schedules work.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.milatra.ultrapushups.androidx-startup");
        SettingsFragment settings = openSettings();
        Preference reminder = settings.findPreference(app.getString(R.string.key_daily_reminder));
        DropDownPreference hour = settings.findPreference(app.getString(R.string.key_reminder_time));
        // Read before any scheduling, for choosing hours relative to now.
        int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        reminder.performClick();
        long delay = reminderDelay();
        Calendar first = Calendar.getInstance();
        // Now plus the delay, plus one second, lands in the 8 o'clock hour, the reminder time used
        // before any hour is chosen.
        first.setTimeInMillis(System.currentTimeMillis() + delay + 1000);
        assertEquals(8, first.get(Calendar.HOUR_OF_DAY));

        // An hour still to come today is less than an hour away; the current one is tomorrow's.
        choose(hour, String.valueOf((now + 1) % 24));
        assertTrue(reminderDelay() <= HOUR);
        choose(hour, String.valueOf(now));
        delay = reminderDelay();
        // For example, at 14:20 choosing 15 gives about 40 minutes, and choosing 14 gives about 23
        // h 40 min.
        assertTrue(delay > 23 * HOUR && delay <= 24 * HOUR);

        reminder.performClick();
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("Daily Reminder").get();
        // Switching the reminder off leaves the unique work CANCELLED and no job pending.
        assertEquals(WorkInfo.State.CANCELLED, infos.get(0).getState());
        assertTrue(app.getSystemService(JobScheduler.class).getAllPendingJobs().isEmpty());
    }

    @Test
    public void reminderWorkPostsTheNotificationThatOpensTheApp() {
        // WorkerParameters are built by hand with Runnable::run as the executor, so doWork runs
        // directly without WorkManager scheduling it.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(), new DailyReminderWork(app, parameters).doWork());

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The work posts notification id 1000 on the "Daily Reminder" channel, which it must also
        // have created.
        Notification notification = shadowOf(manager).getNotification(1000);
        assertEquals("Daily Reminder", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("Daily Reminder"));
        assertEquals(app.getString(R.string.time_to_workout_msg), notification.extras.getString(Notification.EXTRA_TITLE));
        // The content intent saved in the PendingIntent must target MainActivity.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aboutOpensFromSettingsAndSendsFeedbackAndOpensThePrivacyPage() {
        openSettings().findPreference(app.getString(R.string.key_about)).performClick();
        AboutFragment about = (AboutFragment) shown();
        // The version text must read 1.2.
        assertEquals("1.2", about.versionNumberTextView.getText().toString());

        about.sendFeedbackButton.performClick();
        // Feedback wraps an ACTION_SEND in a chooser; the inner intent and its first recipient are
        // checked.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        about.privacyPolicyButton.performClick();
        // The privacy button opens a fixed page with ACTION_VIEW.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.privacy.example/ultra_push_ups_privacy_policy.html", page.getDataString());
    }

    private DialogFragment editDialog(SettingsFragment settings, Preference preference) {
        preference.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preference library adds its edit dialog to the parent fragment manager under this
        // tag.
        return (DialogFragment) settings.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
    }

    private void type(DialogFragment dialog, String text) {
        ((EditText) dialog.getDialog().findViewById(android.R.id.edit)).setText(text);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button lets the dialog close and the new value be saved before
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setSizeTakesNumbersItsSummaryFollowsWhatIsTypedAndBlankInputIsIgnored() {
        SettingsFragment settings = openSettings();
        EditTextPreference setSize = settings.findPreference(app.getString(R.string.key_set_number_of_pushups));
        DialogFragment dialog = editDialog(settings, setSize);
        EditText edit = dialog.getDialog().findViewById(android.R.id.edit);
        // The set-size editor accepts numbers only.
        assertEquals(InputType.TYPE_CLASS_NUMBER, edit.getInputType());
        type(dialog, "12");
        assertEquals("12 push ups per set", setSize.getSummary().toString());

        // Whitespace-only input is rejected: the summary and the stored value both stay at 12.
        type(editDialog(settings, setSize), "  ");
        assertEquals("12 push ups per set", setSize.getSummary().toString());
        assertEquals("12", PreferenceManager.getDefaultSharedPreferences(app).getString("Push Ups Per Set", null));
    }
}
