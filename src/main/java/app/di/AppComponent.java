/*
 * App-wide dependency container that lazily builds and caches one Room database, its DAO wrapper,
 * the default SharedPreferences, a PreferencesStore over them and a DataManager over the DAO and
 * store. The getters chain: getRepository calls getDao, which calls getDatabase, and
 * getSettingsStore, which calls getPreferences, so asking for the repository creates the whole
 * graph in that order. Each cached field starts as its own MemoizedSentinel, and a getter replaces
 * it exactly once under double-checked locking.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;
import com.milatra.ultrapushups.UltraPushUpsApp;
import com.milatra.ultrapushups.data.local.db.AppDatabase;
import component.Component;
import appcontext.AppModule;
import modules.ContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import data.DataManager;
import local.DaoProvider;
import prefs.PreferencesStore;

public final class AppComponent implements Component {
  public final AppModule appModule;

  public final ContextModule contextModule;

  /**
   * Holds a distinct MemoizedSentinel until the first getDatabase call, then the AppDatabase; that
   * sentinel instance doubles as the lock for this field alone, so the other four fields
   * initialise independently.
   */
  public volatile Object database = new MemoizedSentinel();

  public volatile Object dao = new MemoizedSentinel();

  public volatile Object preferences = new MemoizedSentinel();

  public volatile Object settingsStore = new MemoizedSentinel();

  public volatile Object repository = new MemoizedSentinel();

  public AppComponent(final ContextModule contextModule, final AppModule appModule) {
    super();
    this.appModule = appModule;
    this.contextModule = contextModule;
  }

  /**
   * Returns the provider for the repository, creating and caching it on first use.
   */
  public static ProviderFactory getRepositoryProvider(final AppComponent appComponent) {
    // Not synchronized; the provider it caches has kind 1 and index 0, which ProviderFactory.get
    // maps to getRepository, so the provider itself stays cheap and the real singleton is still
    // guarded there.
    ProviderFactory repositoryProvider = appComponent.repositoryProvider;
    if (repositoryProvider == null) {
      repositoryProvider = new ProviderFactory(appComponent, 0, 1);
      appComponent.repositoryProvider = repositoryProvider;
    }
    return repositoryProvider;
  }

  public volatile ProviderFactory repositoryProvider;

  public volatile ProviderFactory applicationProvider;

  public AppDatabase getDatabase() {
    Object database = this.database;
    if (database instanceof MemoizedSentinel) {
      // Locks on the sentinel just read, then re-reads the field because another thread may have
      // finished construction while this one waited.
      synchronized (database) {
        database = this.database;
        if (database instanceof MemoizedSentinel) {
          final UltraPushUpsApp application = appModule.application;
          // Fails with Dagger's usual message rather than handing Room a null context.
          if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          database = Room.databaseBuilder(application, AppDatabase.class, "UltraPushUpsDatabase").build();
          // Throws if building the database recursively set this field to a different object,
          // which would mean a dependency cycle.
          DoubleCheck.reentrantCheck(this.database, database);
          this.database = database;
        }
      }
    }
    return (AppDatabase) database;
  }

  public DataManager getRepository() {
    Object repository = this.repository;
    if (repository instanceof MemoizedSentinel) {
      synchronized (repository) {
        repository = this.repository;
        if (repository instanceof MemoizedSentinel) {
          // Both arguments come from memoized getters, so the DataManager shares the same
          // DaoProvider and PreferencesStore as any other caller.
          repository = new DataManager(this.getDao(), this.getSettingsStore());
          DoubleCheck.reentrantCheck(this.repository, repository);
          this.repository = repository;
        }
      }
    }
    return (DataManager) repository;
  }

  public DaoProvider getDao() {
    Object dao = this.dao;
    if (dao instanceof MemoizedSentinel) {
      synchronized (dao) {
        dao = this.dao;
        if (dao instanceof MemoizedSentinel) {
          // Building the DAO forces the database into existence first if it is not yet created.
          dao = new DaoProvider(this.getDatabase());
          DoubleCheck.reentrantCheck(this.dao, dao);
          this.dao = dao;
        }
      }
    }
    return (DaoProvider) dao;
  }

  public PreferencesStore getSettingsStore() {
    Object settingsStore = this.settingsStore;
    if (settingsStore instanceof MemoizedSentinel) {
      synchronized (settingsStore) {
        settingsStore = this.settingsStore;
        if (settingsStore instanceof MemoizedSentinel) {
          // Wraps the same SharedPreferences instance cached by getPreferences.
          settingsStore = new PreferencesStore(this.getPreferences());
          DoubleCheck.reentrantCheck(this.settingsStore, settingsStore);
          this.settingsStore = settingsStore;
        }
      }
    }
    return (PreferencesStore) settingsStore;
  }

  public SharedPreferences getPreferences() {
    Object preferences = this.preferences;
    if (preferences instanceof MemoizedSentinel) {
      synchronized (preferences) {
        preferences = this.preferences;
        if (preferences instanceof MemoizedSentinel) {
          final Context context = appModule.application;
          if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          // The package's default shared preferences file
          preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
          DoubleCheck.reentrantCheck(this.preferences, preferences);
          this.preferences = preferences;
        }
      }
    }
    return (SharedPreferences) preferences;
  }
}
