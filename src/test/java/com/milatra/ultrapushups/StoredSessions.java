package com.milatra.ultrapushups;

import com.milatra.ultrapushups.data.local.db.AppDatabase;

import adapter.EntityAdapter;
import model.ChallengeData;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Executors;

/** Sessions stored for the screens' tests. */
public final class StoredSessions {
    private static final DateTimeFormatter SQL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A session stored through the app's DAO, then dated as the table would have dated it at that time (UTC). */
    public static void store(AppDatabase database, LocalDateTime at, int count, int calories, int sets, long durationMillis) throws Exception {
        EntityAdapter sessions = (EntityAdapter) database.pushUpsDao().owner;
        Executors.newSingleThreadExecutor().submit(() -> database.runInTransaction(() -> {
            long id = sessions.insertAndReturnId(new ChallengeData(count, calories, sets, durationMillis, false));
            database.getOpenHelper().getWritableDatabase().execSQL("UPDATE PushUps SET createdAt = ? WHERE id = ?",
                    new Object[]{at.format(SQL_TIME), id});
        })).get();
    }
}
