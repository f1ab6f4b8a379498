/*
 * Supplies the badges screen with the streak days from DataManager, a live list of badges read
 * from the badge table, and a Monday-first index for today. On the first run the constructor
 * launches a coroutine with StartUpBadgeContinuation in the view model scope and records that the
 * first run has happened.
 */
package com.milatra.ultrapushups.ui.badges;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import app.badges.StartUpBadgeContinuation;

import com.milatra.ultrapushups.data.local.db.AppDatabase_Impl;

import app.analytics.bridge.BadgeDao;
import app.analytics.bridge.BadgeListCallable;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import data.DataManager;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import prefs.PreferencesStore;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.collections.EmptyList;

/**
 * State adapter for the badges screen, prepares the relevant data for the view from the data layer.
 */
public final class BadgesViewModel extends ViewModel {
    /**
     * Kept so the fragment can read the weekly streak count from its preferences.
     */
    public final DataManager dataManager;

    public final LiveData streakDays;

    public final LiveData badges;

    public Object completedDays;

    public BadgesViewModel(DataManager dataManager, Application appContext) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.dataManager = dataManager;
        this.appContext = appContext;

        PreferencesStore preferencesStore = dataManager.preferences;
        // The flag defaults to true and is written false right after the launch, without waiting
        // for the coroutine to finish; apply saves it asynchronously.
        if(preferencesStore.sharedPreferences.getBoolean("Is_First_Run", true)){
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new StartUpBadgeContinuation(this,null));
            preferencesStore.sharedPreferences.edit().putBoolean("Is_First_Run", false).apply();
        }

        streakDays = dataManager.observeStreakDays();


        BadgeDao badgeDao = dataManager.localDataSource.database.badgeDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id,badgeName,badgeLevel,badgeCategory from badge", 0);
        RoomDatabase database = (AppDatabase_Impl) badgeDao.database;
        // The list is queried again whenever the badge table changes while it is observed.
        badges = database.getInvalidationTracker().createLiveData(new String[]{"badge"}, new BadgeListCallable(badgeDao, query, 0));

        completedDays = EmptyList.INSTANCE;
    }

    public static int getTodayIndex() {
        // Locale.ENGLISH keeps the day names matching the case labels whatever the device language
        // is.
        String dayString = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
        int dayIndex;
        if (dayString != null) {
            // Monday is 0 and Sunday is 6, the same order as the seven steps the fragment builds;
            // the default and null branches both fall back to Monday.
            switch (dayString) {
                case "Monday" -> dayIndex = 0;
                case "Tuesday" -> dayIndex = 1;
                case "Wednesday" -> dayIndex = 2;
                case "Thursday" -> dayIndex = 3;
                case "Friday" -> dayIndex = 4;
                case "Saturday" -> dayIndex = 5;
                case "Sunday" -> dayIndex = 6;
                default -> dayIndex = 0;
            }
        } else {
            dayIndex = 0;
        }return dayIndex;
    }

    /**
     * Used by the fragment to fetch the localized day names.
     */
    public final Application appContext;
}
