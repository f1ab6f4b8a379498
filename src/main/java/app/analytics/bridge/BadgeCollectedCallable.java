package app.analytics.bridge;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * A one-number read of BadgeDao (a badge level or a count): column 0 of the first row, or null
 * when there is no row or it is NULL. The query stays usable for a live query's refreshes and is
 * released with this object.
 */
public final class BadgeCollectedCallable implements Callable<Integer> {
    public final BadgeDao dao;
    public final RoomSQLiteQuery query;
    public final int caseIndex;

    public BadgeCollectedCallable(BadgeDao dao, RoomSQLiteQuery query, int caseIndex) {
        this.dao = dao;
        this.query = query;
        this.caseIndex = caseIndex;
    }

    @Override
    public Integer call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
