/*
 * Room takes the INSERT text from createQuery and then calls bind for each entity, so the two
 * switches must agree on kind: 7 casts the entity to Badge and any other kind casts it to
 * ChallengeData. OR ABORT makes a constraint conflict abort the insert with an error instead of
 * replacing or skipping the row.
 */
package adapter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.milatra.ultrapushups.data.local.db.Badge;

import model.ChallengeData;

/**
 * The insert adapters of AppDatabase_Impl's DAOs: kind 7 inserts a Badge, any other kind (8) a
 * PushUps row. The table fills in the id and the date.
 */
public final class EntityAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public EntityAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 7:
                return "INSERT OR ABORT INTO `Badge` (`badgeName`,`badgeLevel`,`badgeCategory`) VALUES (?,?,?)";
            default:
                return "INSERT OR ABORT INTO `PushUps` (`totalCount`,`caloriesBurned`,`setCount`,`duration`,`postedAChallenge`) VALUES (?,?,?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 7: {
                Badge badge = (Badge) entity;
                statement.bindString(1, badge.title);
                statement.bindLong(2, badge.level);
                statement.bindString(3, badge.category);
                // The return keeps case 7 from falling through into default, which would cast a
                // Badge to ChallengeData and throw ClassCastException.
                return;
            }
            default: {
                ChallengeData row = (ChallengeData) entity;
                statement.bindLong(1, row.totalCount);
                statement.bindLong(2, row.caloriesBurned);
                statement.bindLong(3, row.setCount);
                statement.bindLong(4, row.duration);
                // SQLite has no boolean type, so postedAChallenge is stored as 1 or 0.
                statement.bindLong(5, row.postedAChallenge ? 1 : 0);
            }
        }
    }
}
