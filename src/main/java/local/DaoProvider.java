package local;

import com.milatra.ultrapushups.data.local.db.AppDatabase;

/** The app's local data source: the Room database and, through it, the DAOs. */
public final class DaoProvider {
    public final AppDatabase database;

    public DaoProvider(AppDatabase database) {
        this.database = database;
    }
}
