package com.milatra.ultrapushups.ui.settings;

import prefs.PreferenceClickAction;
import prefs.PreferenceFragmentCompat;

import work.Logger;
import work.PeriodicRequest;
import work.PeriodicRequestBuilder;
import work.RequestBuilder;

import workimpl.WorkContinuationImpl;
import workimpl.WorkManagerImpl;

import model.StateObserver;
import model.TimeUtils;
import model.WorkSpec;

import prefmanager.PreferenceManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.preference.DropDownPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.milatra.ultrapushups.ui.MainActivity;

import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import inflater.PreferenceInflater;

import data.DataManager;

public final class SettingsFragment extends PreferenceFragmentCompat {
    public DataManager viewModel;

    @Override
    public final void J() {
        mCalled = true;
        LiveData state = ((MainActivity) Q()).getState();
        state.observe(r(), new StateObserver(this, state));
    }

    @Override
    public final void Z(String rootKey) {
        PreferenceManager preferenceManager = this.mPreferenceManager;
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = mStyledContext;
        // Inflate the preference hierarchy without committing intermediate edits
        preferenceManager.mNoCommit = true;
        PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);
        XmlResourceParser parser = context.getResources().getXml(2132082688);
        PreferenceGroup inflated;
        try {
            inflated = inflater.inflate(parser);
        } finally {
            parser.close();
        }
        PreferenceScreen xmlRoot = (PreferenceScreen) inflated;
        Preference root = xmlRoot;
        root.onAttachedToHierarchy(preferenceManager);
        // Whatever inflation and attaching collected goes out in one asynchronous apply, and only
        // then are per-edit commits turned back on.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) preferenceManager.mEditor;
        if (editor != null) {
            editor.apply();
        }
        preferenceManager.mNoCommit = false;
        // A null rootKey shows the whole inflated screen. Any other key must name a nested
        // PreferenceScreen, or IllegalArgumentException is thrown.
        if (rootKey != null) {
            root = xmlRoot.findPreference(rootKey);
            if (!(root instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + rootKey
                        + " is not a PreferenceScreen");
            }
        }
        PreferenceScreen preferenceScreen = (PreferenceScreen) root;
        PreferenceManager manager = this.mPreferenceManager;
        PreferenceGroup currentScreen = (PreferenceScreen) manager.mPreferenceScreen;
        // The old screen is detached before the new one is installed. Nothing changes if the same
        // screen is passed again.
        if (preferenceScreen != currentScreen) {
            if (currentScreen != null) {
                currentScreen.onDetached();
            }
            manager.mPreferenceScreen = preferenceScreen;
            if (preferenceScreen != null) {
                mHavePrefs = true;
                // Once initialisation is done, message 1 is posted to the handler. The hasMessages
                // check keeps at most one of them pending.
                if (mInitDone) {
                    Handler handler = this.mHandler;
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }
        }
        // These lookups may return null and are then skipped.
        Preference listPreference = (ListPreference) findPreference(getString(2131886324));
        if (listPreference != null) {
            listPreference.o = this;
        }
        Preference switchPreference = (SwitchPreferenceCompat) findPreference(getString(2131886268));
        Preference dropDownPreference = (DropDownPreference) findPreference(getString(2131886270));
        if (switchPreference != null) {
            switchPreference.o = this;
        }
        if (dropDownPreference != null) {
            dropDownPreference.o = this;
        }
        // This lookup has no null check, so the key must exist on the screen being shown.
        Preference clickPreference = findPreference(getString(2131886266));
        clickPreference.p = new PreferenceClickAction(this, 0);
        Preference optionalClickPreference = findPreference(getString(2131886316));
        if (optionalClickPreference != null) {
            optionalClickPreference.p = new PreferenceClickAction(this, 1);
        }
    }

    /**
     * Enqueues a request that repeats every 24 hours, with its first run at the next occurrence of
     * hour:00.
     */
    public final void onScheduleChanged(int hour) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(R());
        TimeUnit timeUnit = TimeUnit.HOURS;
        RequestBuilder builder = new PeriodicRequestBuilder(1, DailyReminderWork.class);
        WorkSpec workSpec = (WorkSpec) builder.workSpec;
        // Example: 24 hours is 86,400,000 ms, far above the 900,000 ms floor. None of the warnings
        // below fire, and interval and flex both stay at 86,400,000 ms.
        long repeatInterval = 24;
        long intervalMillis = timeUnit.toMillis(repeatInterval);
        long minInterval = 900000L;
        String tag = WorkSpec.TAG;
        if (intervalMillis < 900000) {
            Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        long intervalDuration = intervalMillis < 900000L ? 900000L : intervalMillis;
        long flexDuration = intervalMillis < 900000L ? 900000L : intervalMillis;
        if (intervalDuration < 900000) {
            Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        workSpec.intervalDuration = intervalDuration >= 900000L ? intervalDuration : minInterval;
        if (flexDuration < 300000) {
            Logger.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
        }
        if (flexDuration > workSpec.intervalDuration) {
            Logger.get().warning(tag, "Flex duration greater than interval duration; Changed to " + intervalDuration);
        }
        long minFlex = 300000;
        // Flex is clamped to lie between 300,000 ms and the interval.
        workSpec.flexDuration = TimeUtils.clamp(flexDuration, minFlex, workSpec.intervalDuration);
        Calendar currentTime = Calendar.getInstance();
        Calendar reminderTime = Calendar.getInstance();
        reminderTime.set(Calendar.HOUR_OF_DAY, hour);
        reminderTime.set(Calendar.MINUTE, 0);
        reminderTime.set(Calendar.SECOND, 0);
        // Example: hour 8 at 21:30 is already past today, so the time moves to 08:00 tomorrow. The
        // delay is then 10.5 h, or 37,800,000 ms.
        if (reminderTime.before(currentTime)) {
            reminderTime.add(Calendar.HOUR_OF_DAY, 24);
        }
        long timeInMillis = reminderTime.getTimeInMillis();
        long initialDelay = timeInMillis - currentTime.getTimeInMillis();
        TimeUnit delayUnit = TimeUnit.MILLISECONDS;
        ((WorkSpec) builder.workSpec).initialDelay = delayUnit.toMillis(initialDelay);
        // The delay is added to the current epoch time, so the sum must stay below Long.MAX_VALUE.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= ((WorkSpec) builder.workSpec).initialDelay) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
        ((LinkedHashSet) builder.tags).add("Daily Reminder");
        PeriodicRequest request = (PeriodicRequest) builder.build();
        new WorkContinuationImpl(workManager, "Daily Reminder", 1, Collections.singletonList(request)).enqueue();
    }
}
