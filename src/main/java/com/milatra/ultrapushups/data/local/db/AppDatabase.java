/*
 * Room database declaring two DAO accessors, which AppDatabase_Impl implements.
 */
package com.milatra.ultrapushups.data.local.db;

import app.analytics.bridge.AnalyticsBridge;
import app.analytics.bridge.BadgeDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
   public abstract AnalyticsBridge pushUpsDao();

   public abstract BadgeDao badgeDao();
}
