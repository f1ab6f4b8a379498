/*
 * Builds the settings screen from R.xml.preferences and sends changes on the theme list, the
 * reminder switch and the reminder-hour drop-down through one listener, onPreferenceChange. A
 * theme change sets AppCompat's default night mode at once. A reminder change either goes to
 * onScheduleChanged, which enqueues a 24-hour periodic DailyReminderWork under the unique name
 * "Daily Reminder", or cancels work under that same name. The about and show-intro entries get
 * PreferenceClickAction click handlers. On each resume the state LiveData of the host MainActivity
 * is observed with a StateObserver bound to the view lifecycle.
 */
package com.milatra.ultrapushups.ui.settings;

import prefs.PreferenceClickAction;
import androidx.preference.PreferenceFragmentCompat;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import model.StateObserver;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LiveData;
import androidx.preference.DropDownPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.milatra.ultrapushups.R;
import com.milatra.ultrapushups.ui.MainActivity;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import data.DataManager;

public final class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {
    public DataManager dataManager;

    @Override
    public final void onResume() {
        super.onResume();
        // The host must be MainActivity, since the cast fails with any other activity. Observing
        // with getViewLifecycleOwner removes the observer once the fragment's view is destroyed.
        LiveData state = ((MainActivity) requireActivity()).getState();
        state.observe(getViewLifecycleOwner(), new StateObserver(this, state));
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The preferences must be inflated first, because every findPreference call below searches
        // this inflated hierarchy.
        setPreferencesFromResource(R.xml.preferences, rootKey);
        ListPreference listPreference = findPreference(getString(R.string.key_theme));
        if (listPreference != null) {
            listPreference.setOnPreferenceChangeListener(this);
        }
        SwitchPreferenceCompat switchPreference = findPreference(getString(R.string.key_daily_reminder));
        DropDownPreference dropDownPreference = findPreference(getString(R.string.key_reminder_time));
        if (switchPreference != null) {
            switchPreference.setOnPreferenceChangeListener(this);
        }
        if (dropDownPreference != null) {
            dropDownPreference.setOnPreferenceChangeListener(this);
        }
        Preference clickPreference = findPreference(getString(R.string.key_about));
        // The same click class serves both entries, and the second constructor argument tells them
        // apart: 0 here and 1 below.
        clickPreference.setOnPreferenceClickListener(new PreferenceClickAction(this, 0));
        Preference optionalClickPreference = findPreference(getString(R.string.key_show_intro));
        if (optionalClickPreference != null) {
            optionalClickPreference.setOnPreferenceClickListener(new PreferenceClickAction(this, 1));
        }
    }

    /**
     * The theme list applies the chosen night mode as UltraPushUpsApp does at start. Switching the
     * reminder on, or choosing another hour while it is on, schedules it; switching it off cancels
     * it.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        if (key.equals(getString(R.string.key_theme))) {
            if (newValue.equals(getString(R.string.system_default))) {
                // The system dark-theme setting that FOLLOW_SYSTEM reads arrived in Android 10
                // (API 29), so API 28 and lower fall back to AUTO_BATTERY, which follows battery
                // saver.
                AppCompatDelegate.setDefaultNightMode(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                        ? AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else if (newValue.equals(getString(R.string.theme_light))) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } else if (newValue.equals(getString(R.string.theme_dark))) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        } else if (key.equals(getString(R.string.key_daily_reminder))) {
            // The switch delivers a Boolean. The hour comes from the drop-down's stored string, so
            // a stored "8" is parsed to the int 8.
            if ((Boolean) newValue) {
                DropDownPreference hour = findPreference(getString(R.string.key_reminder_time));
                onScheduleChanged(Integer.parseInt(hour.getValue()));
            } else {
                // The name must match the one used in onScheduleChanged for the cancel to reach
                // the enqueued work.
                WorkManager.getInstance(requireContext()).cancelUniqueWork("Daily Reminder");
            }
        } else if (key.equals(getString(R.string.key_reminder_time))) {
            SwitchPreferenceCompat reminder = findPreference(getString(R.string.key_daily_reminder));
            // This change concerns only the hour, so the switch's stored state decides what
            // happens. With the switch off, the new hour is only saved, and it takes effect when
            // the switch is turned on.
            if (reminder.isChecked()) {
                onScheduleChanged(Integer.parseInt((String) newValue));
            }
        }
        // Returning true lets every change be persisted, including a theme value that matches none
        // of the three strings.
        return true;
    }

    /**
     * Schedules the reminder for the next hour:00 and every 24 hours after that. For example, at
     * 14:30 with hour 8, today's 08:00 has passed, so the target becomes 08:00 tomorrow and
     * initialDelay is 17.5 h (63,000,000 ms). With hour 20 the target is 20:00 today, 5.5 h away.
     */
    public final void onScheduleChanged(int hour) {
        WorkManager workManager = WorkManager.getInstance(requireContext());
        TimeUnit timeUnit = TimeUnit.HOURS;
        long repeatInterval = 24;
        Calendar currentTime = Calendar.getInstance();
        Calendar reminderTime = Calendar.getInstance();
        reminderTime.set(Calendar.HOUR_OF_DAY, hour);
        reminderTime.set(Calendar.MINUTE, 0);
        reminderTime.set(Calendar.SECOND, 0);
        // Moving a past time forward one day keeps initialDelay from going negative.
        if (reminderTime.before(currentTime)) {
            reminderTime.add(Calendar.HOUR_OF_DAY, 24);
        }
        long timeInMillis = reminderTime.getTimeInMillis();
        long initialDelay = timeInMillis - currentTime.getTimeInMillis();
        TimeUnit delayUnit = TimeUnit.MILLISECONDS;
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(DailyReminderWork.class, repeatInterval, timeUnit)
                .setInitialDelay(initialDelay, delayUnit)
                .addTag("Daily Reminder")
                .build();
        // REPLACE drops any earlier "Daily Reminder" schedule, so choosing a new hour does not add
        // a second reminder.
        workManager.enqueueUniquePeriodicWork("Daily Reminder", ExistingPeriodicWorkPolicy.REPLACE, request);
    }
}
