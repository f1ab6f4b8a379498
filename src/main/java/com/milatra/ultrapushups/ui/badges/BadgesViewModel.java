package com.milatra.ultrapushups.ui.badges;

import android.app.Application;

import androidx.lifecycle.O_2;
import androidx.lifecycle.a_2;

import app.badges.StartUpBadgeContinuation;

import com.milatra.ultrapushups.data.local.db.AppDatabase_Impl;

import app.analytics.bridge.BadgeDao;
import app.analytics.bridge.BadgeListCallable;

import kotlininternal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import appdata.DataManager;

import coroutines.CoroutineBuilders;

import prefs.PreferencesStore;

import room.CountLiveData;
import room.RoomDatabase;
import room.RoomSqlQuery;

import collections.EmptyList;

/**
 * State adapter for the badges screen, prepares the relevant data for the view from the data layer.
 */
public final class BadgesViewModel extends a_2 {
    public final DataManager dataManager;

    public final CountLiveData streakDays;

    public final CountLiveData badges;

    public Object completedDays;

    public BadgesViewModel(DataManager dataManager, Application appContext) {
        Intrinsics.f(dataManager, "dataManager");
        Intrinsics.f(appContext, "appContext");
        this.dataManager = dataManager;
        this.appContext = appContext;

        PreferencesStore preferencesStore = dataManager.preferencesStore;
        // This runs at most once per install. The flag is written right after the coroutine is
        // launched, without waiting for it to finish, so no later construction launches it again.
        if(preferencesStore.preferences.getBoolean("Is_First_Run", true)){
            CoroutineBuilders.launch(O_2.i(this),null,
                    new StartUpBadgeContinuation(this,null),3);
            preferencesStore.preferences.edit().putBoolean("Is_First_Run", false).apply();
        }

        streakDays = dataManager.observeStreakDays();


        BadgeDao badgeDao = dataManager.daoProvider.database.badgeDao();
        RoomSqlQuery query = RoomSqlQuery.acquire(0, "SELECT id,badgeName,badgeLevel,badgeCategory from badge");
        RoomDatabase database = (AppDatabase_Impl) badgeDao.database;
        // Re-queried whenever the badge table changes.
        badges = database.e.a(new String[]{"badge"}, new BadgeListCallable(badgeDao, query, 0));

        // Starts empty; nothing in this class fills it.
        completedDays = EmptyList.INSTANCE;
    }

    /**
     * Monday is 0 and Sunday 6. English names are forced so the switch matches under any device
     * language, and an unmatched name falls back to 0.
     */
    public static int getTodayIndex() {
        String dayString = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
        int dayIndex;
        if (dayString != null) {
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

    public final Application appContext;
}
