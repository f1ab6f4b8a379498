/*
 * Runs one prepared Room query against the database reached through an AnalyticsBridge and turns
 * the cursor into a single StatsRow, a single CountLabelRow, a boxed Integer, or a list of Integer
 * or CountLabelRow values. The constructor only stores the bridge, the query and the index, and
 * nothing touches the database until call() runs. Every branch of call() casts the bridge's
 * dependency to AppDatabase_Impl, opens a cursor with DBUtil.query, reads columns by position and
 * closes the cursor in a finally block. Releasing the query is split by index: for each index from
 * 0 to 28, exactly one of call() and finalize() calls query.release().
 */
package app.analytics.bridge;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.milatra.ultrapushups.data.local.db.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import model.CountLabelRow;
import model.StatsRow;
import androidx.room.RoomSQLiteQuery;

/** Runs one of several database reads, chosen by caseIndex, and maps the cursor to a result. */
public final class DbQueryCallable implements Callable {
  // DAO.
  public final AnalyticsBridge daoHolder;
  // The query to do.
  public final RoomSQLiteQuery query;

  // Selects which read and result mapping call() performs.
  public final int caseIndex;

  /**
   * Stores the three arguments without checking them, so a null bridge or query, or a dependency
   * of another type, only shows up later when call() runs. The index also decides whether call()
   * or finalize() releases the query.
   */
  public DbQueryCallable(AnalyticsBridge daoHolder, RoomSQLiteQuery query, int caseIndex) {
    this.caseIndex = caseIndex;
    this.daoHolder = daoHolder;
    this.query = query;
  }

  /**
   * The result type depends on caseIndex. Cases 0, 1, 5, 23, 25 and 27 return a StatsRow or null.
   * Case 2 returns an CountLabelRow or null. Cases 3, 6, 7 and 15 to 21 return an Integer or null.
   * Cases 8 to 14 return an ArrayList of Integer. Cases 4, 22, 24, 26 and all other indexes return
   * an ArrayList of CountLabelRow. If DBUtil.query throws, no try block has started yet, so nothing is
   * closed or released in call().
   */
  @Override
  public final Object call() {
    // Every branch has the same shape and differs only in how rows become the result and in
    // whether its finally block also releases the query. When editing one branch, check the
    // matching entry in finalize() so that each index from 0 to 28 still gets exactly one release.
    switch (caseIndex) {
      // Single-row StatsRow read. The query is not released here because finalize() lists index 0.
      case 0: {
        Object res = null;
        // The cast throws ClassCastException before any cursor exists if the dependency is some
        // other type. The false argument is Room's maybeCopy flag, so the cursor is used as the
        // database returns it rather than copied into memory first.
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        // The cursor is closed in finally whether mapping succeeds or a column read throws, so an
        // exception still frees the cursor before it propagates.
        try {
          // moveToFirst returns false for an empty result, which gives null. With several rows
          // only the first is read and the rest are ignored.
          if (cursor.moveToFirst()) {
            // Columns 0 to 5 are read by position with getInt and no null check, so the query must
            // select six integer columns in the order the StatsRow constructor expects.
            res = new StatsRow(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getInt(2),
                cursor.getInt(3),
                cursor.getInt(4),
                cursor.getInt(5)
            );
          } else {
            res = null;
          }
        } finally {
          cursor.close();
        }
        return res;
        }
      // Same mapping as case 0, and its release is likewise left to finalize().
      case 1: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            res = new StatsRow(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getInt(2),
                cursor.getInt(3),
                cursor.getInt(4),
                cursor.getInt(5)
            );
          } else {
            res = null;
          }
        } finally {
          cursor.close();
        }
        return res;
        }
      case 2: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            // Only the label in column 1 is checked for NULL; the count in column 0 is read with
            // getInt unchecked. For example, a first row of (4, NULL) yields a CountLabelRow with
            // count 4 and a null label.
            res = new CountLabelRow(
                cursor.getInt(0), cursor.isNull(1) ? null : cursor.getString(1));
          } else {
            res = null;
          }
        } finally {
          cursor.close();
        }
        return res;
        }
      case 3: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            // The conditional boxes the int into an Integer, and a NULL first cell gives null. A
            // caller therefore gets the same null for an empty result and for a row whose value is
            // NULL.
            res = cursor.isNull(0) ? null : cursor.getInt(0);
          } else {
            res = null;
          }
        } finally {
          cursor.close();
        }
        return res;
        }
      // List of CountLabelRow. Cases 22, 24 and 26 and the default branch map rows the same way,
      // but this branch releases the query itself in finally.
      case 4: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          // getCount sizes the list up front: for a 3-row result the list starts with capacity 3,
          // and the loop fills it without growing. An empty result returns an empty list, never
          // null.
          ArrayList<CountLabelRow> list = new ArrayList<>(cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row 0. With 3
          // rows it returns true three times and false on the fourth call, which ends the loop.
          while (cursor.moveToNext()) {
            list.add(
              new CountLabelRow(
                  cursor.getInt(0), cursor.isNull(1) ? null : cursor.getString(1)
              )
            );
          }
          res = list;
        } finally {
          cursor.close();
          // Release comes after close, so the query stays valid while the cursor is open. Because
          // the release happens inside call(), this index expects call() to run once; a second
          // call would pass the already released query to DBUtil.query again.
          query.release();
        }
        return res;
        }
      // Same StatsRow read as case 0, but this index releases the query in its own finally instead
      // of in finalize().
      case 5: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            res = new StatsRow(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getInt(2),
                cursor.getInt(3),
                cursor.getInt(4),
                cursor.getInt(5)
            );
          } else {
            res = null;
          }
        } finally {
          cursor.close();
          query.release();
        }
        return res;
        }
      // Nullable Integer read as in case 3, with release left to finalize().
      case 6: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            res = cursor.isNull(0) ? null : cursor.getInt(0);
          } else {
            res = null;
          }
        } finally {
          cursor.close();
        }
        return res;
        }
      // Same as case 6: a nullable Integer from the first cell, released by finalize().
      case 7: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            res = cursor.isNull(0) ? null : cursor.getInt(0);
          } else {
            res = null;
          }
        } finally {
          cursor.close();
        }
        return res;
        }
      // List of Integer. This is the only list-of-Integer index whose release is done by
      // finalize() rather than by call().
      case 8: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          ArrayList<Integer> list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            // NULL cells are added as null elements rather than skipped, so the list size always
            // equals the row count. For example, rows 5, NULL, 7 give [5, null, 7].
            list.add(cursor.isNull(0) ? null : cursor.getInt(0));
          }
          res = list;
        } finally {
          cursor.close();
        }
        return res;
        }
      // Cases 9 to 14 repeat case 8's mapping and add query.release() after closing the cursor.
      case 9: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          ArrayList<Integer> list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            list.add(cursor.isNull(0) ? null : cursor.getInt(0));
          }
          res = list;
        } finally {
          cursor.close();
          query.release();
        }
        return res;
        }
      case 10: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          ArrayList<Integer> list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            list.add(cursor.isNull(0) ? null : cursor.getInt(0));
          }
          res = list;
        } finally {
          cursor.close();
          query.release();
        }
        return res;
        }
      case 11: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          ArrayList<Integer> list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            list.add(cursor.isNull(0) ? null : cursor.getInt(0));
          }
          res = list;
        } finally {
          cursor.close();
          query.release();
        }
        return res;
        }
      case 12: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          ArrayList<Integer> list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            list.add(cursor.isNull(0) ? null : cursor.getInt(0));
          }
          res = list;
        } finally {
          cursor.close();
          query.release();
        }
        return res;
        }
      case 13: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          ArrayList<Integer> list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            list.add(cursor.isNull(0) ? null : cursor.getInt(0));
          }
          res = list;
        } finally {
          cursor.close();
          query.release();
        }
        return res;
        }
      case 14: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          ArrayList<Integer> list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            list.add(cursor.isNull(0) ? null : cursor.getInt(0));
          }
          res = list;
        } finally {
          cursor.close();
          query.release();
        }
        return res;
        }
      // Cases 15 to 21 repeat case 3's nullable Integer read and release the query in finally,
      // after the cursor is closed.
      case 15: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            res = cursor.isNull(0) ? null : cursor.getInt(0);
          } else {
            res = null;
          }
        } finally {
          cursor.close();
          // This runs even when reading throws, so for these indexes the query is released on both
          // the normal and the exception path once DBUtil.query has returned.
          query.release();
        }
        return res;
        }
      case 16: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            res = cursor.isNull(0) ? null : cursor.getInt(0);
          } else {
            res = null;
          }
        } finally {
          cursor.close();
          query.release();
        }
        return res;
        }
      case 17: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            res = cursor.isNull(0) ? null : cursor.getInt(0);
          } else {
            res = null;
          }
        } finally {
          cursor.close();
          query.release();
        }
        return res;
        }
      case 18: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            res = cursor.isNull(0) ? null : cursor.getInt(0);
          } else {
            res = null;
          }
        } finally {
          cursor.close();
          query.release();
        }
        return res;
        }
      case 19: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            res = cursor.isNull(0) ? null : cursor.getInt(0);
          } else {
            res = null;
          }
        } finally {
          cursor.close();
          query.release();
        }
        return res;
        }
      case 20: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            res = cursor.isNull(0) ? null : cursor.getInt(0);
          } else {
            res = null;
          }
        } finally {
          cursor.close();
          query.release();
        }
        return res;
        }
      case 21: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            res = cursor.isNull(0) ? null : cursor.getInt(0);
          } else {
            res = null;
          }
        } finally {
          cursor.close();
          query.release();
        }
        return res;
        }
      // Same CountLabelRow list as case 4, but with no release here. finalize() covers index 22,
      // as it does 24 and 26.
      case 22: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          ArrayList<CountLabelRow> list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            list.add(
              new CountLabelRow(
                  cursor.getInt(0), cursor.isNull(1) ? null : cursor.getString(1)
              )
            );
          }
          res = list;
        } finally {
          cursor.close();
        }
        return res;
        }
      // StatsRow read as in case 0, with release in finalize(). Cases 25 and 27 follow the same
      // pattern.
      case 23: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            res = new StatsRow(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getInt(2),
                cursor.getInt(3),
                cursor.getInt(4),
                cursor.getInt(5)
            );
          } else {
            res = null;
          }
        } finally {
          cursor.close();
        }
        return res;
        }
      // Same as case 22: a list of CountLabelRow with no release in call().
      case 24: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          ArrayList<CountLabelRow> list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            list.add(
              new CountLabelRow(
                  cursor.getInt(0), cursor.isNull(1) ? null : cursor.getString(1)
              )
            );
          }
          res = list;
        } finally {
          cursor.close();
        }
        return res;
        }
      // Same as case 23: a single StatsRow or null.
      case 25: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            res = new StatsRow(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getInt(2),
                cursor.getInt(3),
                cursor.getInt(4),
                cursor.getInt(5)
            );
          } else {
            res = null;
          }
        } finally {
          cursor.close();
        }
        return res;
        }
      // Same as case 22: a list of CountLabelRow.
      case 26: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          ArrayList<CountLabelRow> list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            list.add(
              new CountLabelRow(
                  cursor.getInt(0), cursor.isNull(1) ? null : cursor.getString(1)
              )
            );
          }
          res = list;
        } finally {
          cursor.close();
        }
        return res;
        }
      // Same as case 23, and the last numbered index to return a StatsRow.
      case 27: {
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          if (cursor.moveToFirst()) {
            res = new StatsRow(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getInt(2),
                cursor.getInt(3),
                cursor.getInt(4),
                cursor.getInt(5)
            );
          } else {
            res = null;
          }
        } finally {
          cursor.close();
        }
        return res;
        }
      // This branch serves case 28 and any index not listed above, including negative ones. All of
      // them return an ArrayList of CountLabelRow.
      default: {
        // Same list mapping as case 22, and no release is done in this branch.
        Object res = null;
        Cursor cursor =
            DBUtil.query(
              (AppDatabase_Impl) daoHolder.dependency,
              query,
              false
            );
        try {
          // As in the other list branches, an empty result gives an empty list, not null.
          ArrayList<CountLabelRow> list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            list.add(
              new CountLabelRow(
                  cursor.getInt(0), cursor.isNull(1) ? null : cursor.getString(1)
              )
            );
          }
          res = list;
        } finally {
          cursor.close();
        }
        return res;
        }
    }
  }

  /**
   * The garbage collector calls finalize() at an unspecified time, if at all. For the indexes
   * listed below, the query therefore stays unreleased from the end of call() until this object is
   * collected.
   */
  @Override
  public void finalize() throws Throwable {
    // Queries that call() does not release itself are released here.
    switch (caseIndex) {
      // Indexes 0 to 3, 6 to 8 and 22 to 28 are exactly the ones whose call() branch does not
      // release the query. Together with call(), this gives each index from 0 to 28 one release.
      case 0:
        query.release();
        return;
      case 1:
        query.release();
        return;
      case 2:
        query.release();
        return;
      case 3:
        query.release();
        return;
      case 6:
        query.release();
        return;
      case 7:
        query.release();
        return;
      case 8:
        query.release();
        return;
      case 22:
        query.release();
        return;
      case 23:
        query.release();
        return;
      case 24:
        query.release();
        return;
      case 25:
        query.release();
        return;
      case 26:
        query.release();
        return;
      case 27:
        query.release();
        return;
      case 28:
        query.release();
        return;
      default:
        // Indexes 4, 5 and 9 to 21 were already released in call(). They reach this branch and
        // only delegate to Object's finalize, which avoids a second release.
        super.finalize();
        return;
    }
  }
}
