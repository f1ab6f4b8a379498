/*
 * Concrete Room database that creates the SQLite open helper around a SchemaDelegate and tracks
 * writes to the PushUps and Badge tables. It also hands out one lazily built DAO per accessor.
 * Both DAOs get this database, so their queries share its helper, transactions and invalidation
 * tracker.
 */
package com.milatra.ultrapushups.data.local.db;

import adapter.EntityAdapter;

import app.analytics.bridge.AnalyticsBridge;
import app.analytics.bridge.BadgeDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import schema.SchemaDelegate;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Volatile so the unlocked null check in pushUpsDao sees a fully built DAO.
    */
   public volatile AnalyticsBridge _pushUpsDao;
   public volatile BadgeDao _badgeDao;

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Room checks the two hash strings against those stored in the database file when it opens.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new SchemaDelegate(this), "11fe30e018f86056595c0731f4fa443b", "20aa597626df06f36d055c85fda181b2");
      return configuration.sqliteOpenHelperFactory.create(Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build());
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // Only these two tables are watched; there are no shadow or view tables to map.
      return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"PushUps", "Badge"});
   }

   @Override
   public final List getAutoMigrations(Map specs) {
      // No automatic migrations are declared.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   public final Map getRequiredTypeConverters() {
      // Neither DAO needs a type converter, so both map to empty lists.
      HashMap converters = new HashMap();
      converters.put(AnalyticsBridge.class, Collections.emptyList());
      converters.put(BadgeDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final void clearAllTables() {
      // Throws when called on the main thread, since deleting every row is blocking work.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         // Both deletes run in one transaction; if either throws, endTransaction in finally runs
         // without the success mark and the deletes roll back.
         super.beginTransaction();
         db.execSQL("DELETE FROM `PushUps`");
         db.execSQL("DELETE FROM `Badge`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
      }
   }

   /**
    * SchemaDelegate's part of opening: keeps the open database and sets up the invalidation
    * tracker on it, so the live queries refresh after each write.
    */
   public final void onOpen(SupportSQLiteDatabase db) {
      this.mDatabase = db;
      super.internalInitInvalidationTracker(db);
   }

   @Override
   public final AnalyticsBridge pushUpsDao() {
      // Fast path without locking once the DAO exists.
      if (this._pushUpsDao != null) {
         return this._pushUpsDao;
      } else {
         AnalyticsBridge dao;
         synchronized(this) {
            // Checked again under the lock so that two threads racing past the first check build
            // only one DAO.
            if (this._pushUpsDao == null) {
               AnalyticsBridge created = new AnalyticsBridge();
               created.dependency = this;
               created.owner = new EntityAdapter(this, 8);
               this._pushUpsDao = created;
            }

            dao = this._pushUpsDao;
         }

         return dao;
      }
   }

   @Override
   public final BadgeDao badgeDao() {
      // Same double-checked pattern as pushUpsDao, guarded by the same lock on this.
      if (this._badgeDao != null) {
         return this._badgeDao;
      } else {
         BadgeDao dao;
         synchronized(this) {
            if (this._badgeDao == null) {
               BadgeDao created = new BadgeDao();
               created.database = this;
               created.insertionAdapter = new EntityAdapter(this, 7);
               this._badgeDao = created;
            }

            dao = this._badgeDao;
         }

         return dao;
      }
   }
}
