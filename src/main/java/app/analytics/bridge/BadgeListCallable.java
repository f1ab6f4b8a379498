package app.analytics.bridge;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.milatra.ultrapushups.data.local.db.Badge;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The badge list read of BadgeDao for a live query: (id, badgeName, badgeLevel, badgeCategory)
 * rows as Badges. The query stays usable for each refresh and is released with this object.
 */
public final class BadgeListCallable implements Callable<ArrayList<Badge>> {
    public final BadgeDao dao;
    public final RoomSQLiteQuery query;
    public final int caseIndex;

    public BadgeListCallable(BadgeDao dao, RoomSQLiteQuery query, int caseIndex) {
        this.dao = dao;
        this.query = query;
        this.caseIndex = caseIndex;
    }

    @Override
    public ArrayList<Badge> call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            ArrayList<Badge> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Badge badge = new Badge(cursor.getString(1), cursor.getInt(2), cursor.getString(3));
                badge.id = cursor.getInt(0);
                list.add(badge);
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
