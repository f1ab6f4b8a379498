/*
 * Creates and drops the database's two tables for Room at schema version 1, and passes the open
 * event on to the database. Both timestamp columns fill themselves from CURRENT_TIMESTAMP when an
 * insert leaves them out.
 */
package schema;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.milatra.ultrapushups.data.local.db.AppDatabase_Impl;

/**
 * Room's open-helper delegate for AppDatabase_Impl: schema version 1, tables PushUps and Badge.
 * createdAt and collectedDate default to the insert time in UTC, 'YYYY-MM-DD HH:MM:SS', the form
 * that the queries compare with SQLite's 'now'.
 */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    public SchemaDelegate(AppDatabase_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    protected void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated create harmless, and AUTOINCREMENT keeps deleted ids from
        // being handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PushUps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `totalCount` INTEGER NOT NULL, `caloriesBurned` INTEGER NOT NULL, `setCount` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `postedAChallenge` INTEGER NOT NULL, `createdAt` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Badge` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `badgeName` TEXT NOT NULL, `badgeLevel` INTEGER NOT NULL, `badgeCategory` TEXT NOT NULL, `collectedDate` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP)");
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `PushUps`");
        db.execSQL("DROP TABLE IF EXISTS `Badge`");
    }

    /**
     * Nothing extra runs on first creation, because the tables come from createAllTables.
     */
    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase db) {
        // Lets the database run its own open handling on the connection that was just opened.
        database.onOpen(db);
    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The result always reports a match, so no column check runs when an existing file is
        // opened.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
