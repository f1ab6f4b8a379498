/*
 * Hosts the app's navigation. onCreate first fetches the data manager from the dependency
 * component and runs the base onCreate. It then inflates the layout, ties the bottom bar to the
 * navigation controller, may open the intro screen once and asks for the notification permission.
 * generatedComponent() creates its component manager lazily under a lock and serves both
 * injectDependencies and, through EntryPoints, getDefaultViewModelProviderFactory(). That factory
 * method puts the four view model providers into a hash map keyed by class name and wraps it in a
 * Hilt view model factory, throwing if a name repeats.
 */
package com.milatra.ultrapushups.ui;

import android.Manifest;

import managers.ComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import maps.MapBuilder;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.milatra.ultrapushups.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.Navigation;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import java.util.Arrays;
import java.util.Objects;

import callbacks.NavBarVisibilityCallbacks;

import databinding.ActivityMainBinding;
import androidx.navigation.ui.NavigationUI;

import app.di.ProviderFactory;
import app.di.ActivityComponent;
import di.BaseActivity;
import di.HiltViewModelFactory;

import data.DataManager;

import collect.DuplicateEntry;
import collect.HashTableMap;
import collect.HashTables;
import collect.Hashing;
import collect.ReadOnlyIterator;
import collect.SingletonSet;

import androidx.viewbinding.ViewBindings;

import dagger.hilt.EntryPoints;


/**
 * Host activity for the bottom navigation bar. It also exposes the dependency component through
 * generatedComponent() and a view model factory through getDefaultViewModelProviderFactory().
 */
public final class MainActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Created at most once by generatedComponent(). It is volatile so that a thread which sees it
     * non-null also sees a fully built manager.
     */
    public volatile ComponentManager componentManager;
    /**
     * Monitor for the creation step in generatedComponent(). It is final and made in the
     * constructor, so it exists before any call.
     */
    public final Object lock;
    /**
     * Set by injectDependencies() before super.onCreate. onCreate reads it for the intro flag and
     * throws an uninitialized-property error if it is still null.
     */
    public DataManager dataManager;
    /**
     * Assigned in onCreate after inflation and null before that.
     */
    public ActivityMainBinding binding;
    public NavController navController;

    /**
     * Registered in the constructor because an activity result launcher must be registered before
     * the activity is started. The launch() call in onCreate uses it.
     */
    public final ActivityResultLauncher<String> permissionLauncher;

    public MainActivity() {
        this.lock = new Object();
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        // The callback ignores whether the permission was granted, so a denial changes nothing
        // here.
        this.permissionLauncher = registerForActivityResult(contract, granted -> {
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the monitor once the manager exists. The
        // second read inside the lock stops two threads that both saw null from each building a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // EntryPoints reaches the component through this activity's generatedComponent(), so the
        // manager is created here if onCreate has not done it yet.
        ActivityComponent component = EntryPoints.get(this, ActivityComponent.class);
        // The application comes from the context stored in the component, not from
        // getApplication(). A null result throws instead of returning a factory.
        Application applicationContext = (Application) component.appComponentHolder.component.contextModule.context.getApplicationContext();
        if (applicationContext == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        // Each provider is built on first use and stored back in the component, so later calls
        // reuse it. The first integer, 0 to 3, is the only difference among the four.
        ProviderFactory analyticsProvider = component.analyticsProvider;
        if (analyticsProvider == null) {
            analyticsProvider = new ProviderFactory(component, 0, 0);
            component.analyticsProvider = analyticsProvider;
        }
        ProviderFactory badgesProvider = component.badgesProvider;
        if (badgesProvider == null) {
            badgesProvider = new ProviderFactory(component, 1, 0);
            component.badgesProvider = badgesProvider;
        }
        ProviderFactory calendarProvider = component.calendarProvider;
        if (calendarProvider == null) {
            calendarProvider = new ProviderFactory(component, 2, 0);
            component.calendarProvider = calendarProvider;
        }
        ProviderFactory pushUpsProvider = component.pushUpsProvider;
        if (pushUpsProvider == null) {
            pushUpsProvider = new ProviderFactory(component, 3, 0);
            component.pushUpsProvider = pushUpsProvider;
        }
        // Alternating view model class names and their providers
        Object[] keysAndValues = {"com.milatra.ultrapushups.ui.analytics.AnalyticsViewModel", analyticsProvider,
                "com.milatra.ultrapushups.ui.badges.BadgesViewModel", badgesProvider,
                "com.milatra.ultrapushups.ui.calendar.CalendarViewModel", calendarProvider,
                "com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel", pushUpsProvider};
        MapBuilder.checkEntryCount(4, 4);
        int tableSize = HashTables.tableSizeFor(4);
        // bucket &= mask wraps each probe into the table: with a table of 8, mask is 7 and bucket
        // 9 becomes 1.
        int mask = tableSize - 1;
        DuplicateEntry duplicate = null;
        Object hashTable;
        // Open-addressing hash table; the element width depends on the table size
        if (tableSize <= 128) {
            byte[] table = new byte[tableSize];
            hashTable = table;
            Arrays.fill(table, (byte) -1);
            // entry counts the input pairs read and distinct counts the pairs kept. The two differ
            // only after a duplicate key.
            int entry = 0;
            int distinct = 0;
            while (entry < 4) {
                // Keys sit at even slots and values at the next odd slot, so keyIndex ^ 1 equals
                // keyIndex + 1. For example, entry 2 reads its key at 4 and its value at 5.
                int keyIndex = entry * 2;
                int targetIndex = distinct * 2;
                Object key = keysAndValues[keyIndex];
                // A null key or value throws NullPointerException before the pair touches the
                // table.
                Objects.requireNonNull(key);
                Object value = keysAndValues[keyIndex ^ 1];
                Objects.requireNonNull(value);
                int bucket = Hashing.smear(key.hashCode());
                while (true) {
                    bucket &= mask;
                    // The byte is read unsigned, so the -1 fill shows as 255 and stored slot
                    // indices up to 254 read back correctly.
                    int existing = table[bucket] & 0xff;
                    if (existing == 255) {
                        // The bucket stores the key's slot in keysAndValues, not the key itself.
                        table[bucket] = (byte) targetIndex;
                        // After a duplicate, later pairs move down to close the gap. If entry 1
                        // repeated entry 0, entry 2 is copied from slots 4 and 5 into slots 2 and
                        // 3.
                        if (distinct < entry) {
                            keysAndValues[targetIndex] = key;
                            keysAndValues[targetIndex ^ 1] = value;
                        }
                        distinct++;
                    } else {
                        // A different key in this bucket is a collision, so the probe moves to the
                        // next bucket and the mask wraps it at the end.
                        if (!key.equals(keysAndValues[existing])) {
                            bucket++;
                            continue;
                        }
                        // A repeated key keeps its first position but takes the newest value, and
                        // the replaced value goes into duplicate for the error message. Only the
                        // last duplicate found is remembered.
                        int valueIndex = existing ^ 1;
                        Object previous = keysAndValues[valueIndex];
                        Objects.requireNonNull(previous);
                        duplicate = new DuplicateEntry(key, value, previous);
                        keysAndValues[valueIndex] = value;
                    }
                    entry++;
                    break;
                }
            }
            // Fewer than 4 distinct keys means a duplicate was seen. Wrapping the table in an
            // Object[] is what sends the factory lookup down the throwing path below.
            if (distinct != 4) {
                hashTable = new Object[]{hashTable, distinct, duplicate};
            }
        } else if (tableSize <= 32768) {
            // Same insertion as the byte table, but with unsigned 16-bit entries, so 65535 marks
            // an empty bucket.
            short[] table = new short[tableSize];
            hashTable = table;
            Arrays.fill(table, (short) -1);
            int entry = 0;
            int distinct = 0;
            while (entry < 4) {
                int keyIndex = entry * 2;
                int targetIndex = distinct * 2;
                Object key = keysAndValues[keyIndex];
                Objects.requireNonNull(key);
                Object value = keysAndValues[keyIndex ^ 1];
                Objects.requireNonNull(value);
                int bucket = Hashing.smear(key.hashCode());
                while (true) {
                    bucket &= mask;
                    int existing = table[bucket] & 0xffff;
                    if (existing == 65535) {
                        table[bucket] = (short) targetIndex;
                        if (distinct < entry) {
                            keysAndValues[targetIndex] = key;
                            keysAndValues[targetIndex ^ 1] = value;
                        }
                        distinct++;
                    } else {
                        if (!key.equals(keysAndValues[existing])) {
                            bucket++;
                            continue;
                        }
                        int valueIndex = existing ^ 1;
                        Object previous = keysAndValues[valueIndex];
                        Objects.requireNonNull(previous);
                        duplicate = new DuplicateEntry(key, value, previous);
                        keysAndValues[valueIndex] = value;
                    }
                    entry++;
                    break;
                }
            }
            if (distinct != 4) {
                hashTable = new Object[]{hashTable, distinct, duplicate};
            }
        } else {
            // Full int entries need no masking, so an empty bucket is plain -1.
            int[] table = new int[tableSize];
            hashTable = table;
            Arrays.fill(table, -1);
            int distinct = 0;
            int entry = 0;
            while (entry < 4) {
                int keyIndex = entry * 2;
                int targetIndex = distinct * 2;
                Object key = keysAndValues[keyIndex];
                Objects.requireNonNull(key);
                Object value = keysAndValues[keyIndex ^ 1];
                Objects.requireNonNull(value);
                int bucket = Hashing.smear(key.hashCode());
                while (true) {
                    bucket &= mask;
                    int existing = table[bucket];
                    if (existing == -1) {
                        table[bucket] = targetIndex;
                        if (distinct < entry) {
                            keysAndValues[targetIndex] = key;
                            keysAndValues[targetIndex ^ 1] = value;
                        }
                        distinct++;
                    } else {
                        if (!key.equals(keysAndValues[existing])) {
                            bucket++;
                            continue;
                        }
                        int valueIndex = existing ^ 1;
                        Object previous = keysAndValues[valueIndex];
                        Objects.requireNonNull(previous);
                        duplicate = new DuplicateEntry(key, value, previous);
                        keysAndValues[valueIndex] = value;
                    }
                    entry++;
                    break;
                }
            }
            if (distinct != 4) {
                hashTable = new Object[]{hashTable, distinct, duplicate};
            }
        }
        // Only a map without duplicate keys is used. Otherwise this throws IllegalArgumentException
        // naming the key and both values.
        if (!(hashTable instanceof Object[])) {
            // The map is built from the index table and the compacted pair array holding 4
            // entries.
            HashTableMap providers = new HashTableMap(hashTable, keysAndValues, 4);
            // The intent extras of the component's activity become default arguments. A missing
            // intent gives null extras.
            MainActivity activity = component.activity;
            Intent intent = activity.getIntent();
            Bundle bundle = null;
            Bundle extras;
            if (intent != null) {
                extras = activity.getIntent().getExtras();
            } else {
                extras = null;
            }
            SavedStateViewModelFactory savedStateFactory = new SavedStateViewModelFactory(applicationContext, activity, extras);
            // The saved-state factory is passed to the Hilt factory together with the providers
            // map.
            HiltViewModelFactory viewModelFactory = new HiltViewModelFactory(activity, extras, savedStateFactory, providers);
            SingletonSet factories = new SingletonSet(viewModelFactory);
            ViewModelProvider.Factory factory;
            if (factories.isEmpty()) {
                factory = null;
            } else {
                factory = (ViewModelProvider.Factory) ((ReadOnlyIterator) factories.iterator()).next();
                // A null factory inside the set is an error, not a fallback. Only an empty set
                // falls through to defaultFactory, which is built once when null and reused after that.
                if (factory == null) {
                    throw new IllegalStateException("Default view model factory must not be null.");
                }
            }
            if (factory != null) {
                return factory;
            }
            if (this.defaultFactory == null) {
                Application application = getApplication();
                // bundle is never assigned, so without an intent defaultArgs is null.
                Bundle defaultArgs = getIntent() != null ? getIntent().getExtras() : bundle;
                this.defaultFactory = new SavedStateViewModelFactory(application, this, defaultArgs);
            }
            return this.defaultFactory;
        }
        // Slot 2 of the wrapper holds the last DuplicateEntry, while slots 0 and 1 hold the table
        // and the distinct count.
        DuplicateEntry duplicateEntry = (DuplicateEntry) ((Object[]) hashTable)[2];
        Object duplicateKey = duplicateEntry.key;
        String keyText = String.valueOf(duplicateKey);
        String valueText = String.valueOf(duplicateEntry.value);
        // The key is printed twice, once with each value.
        String otherKeyText = String.valueOf(duplicateKey);
        String otherValueText = String.valueOf(duplicateEntry.otherValue);
        // 39 is the length of the fixed text: 32 for the prefix, 1 for each of the two equals
        // signs and 5 for " and ".
        int capacity = keyText.length() + 39 + valueText.length() + otherKeyText.length() + otherValueText.length();
        String message = new StringBuilder(capacity).append("Multiple entries with same key: ").append(keyText).append("=")
                .append(valueText).append(" and ").append(otherKeyText).append("=").append(otherValueText).toString();
        throw new IllegalArgumentException(message);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs super.onCreate inside, after dataManager is set, so the field is ready before the
        // base class runs. Calling super.onCreate again here would run it twice.
        injectDependencies(savedInstanceState);

        // Inflated without a parent, so the layout's root becomes the content view. That root must
        // be a ConstraintLayout, or the cast below throws.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Only navView is checked. A missing view throws with its resource name.
        BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(view, R.id.navView);
        if (bottomNavigationView == null) {
            String resourceName = view.getResources().getResourceName(R.id.navView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout layout = (ConstraintLayout) view;
        binding = new ActivityMainBinding(layout, bottomNavigationView);
        setContentView(layout);
        // This must follow setContentView, because findNavController looks the host view up in the
        // activity's layout and fails if it is not there.
        this.navController = Navigation.findNavController(this, R.id.navHostFragment);

        ActivityMainBinding activityMainBinding = binding;
        // binding was set just above, so this Kotlin-style check passes here. The same holds for
        // the later checks on binding and navController.
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The home item is selected before setupWithNavController below attaches the listener,
        // so this selection never navigates.
        activityMainBinding.navView.setSelectedItemId(R.id.navigationItemHome);
        ActivityMainBinding mainBinding = binding;
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        BottomNavigationView navigationBar = mainBinding.navView;
        NavController navController = this.navController;
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }

        // The listener is kept by navController, so it holds the bar only weakly and does not keep
        // it from being collected.
        // With entries already on the back stack, the listener runs once with the top destination
        // so the bar matches right away. With an empty stack it waits for the first change.
        NavigationUI.setupWithNavController(navigationBar, navController);

        NavBarVisibilityCallbacks navBarCallbacks = new NavBarVisibilityCallbacks(this);
        // Registered recursively, so the callbacks also fire for fragments nested in child
        // fragment managers.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(navBarCallbacks, true);

        DataManager manager = this.dataManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataManager");
            throw null;
        }
        // A missing key counts as true, so a fresh install shows the intro.
        if (manager.preferences.sharedPreferences.getBoolean("Should Show Intro Frag", true)) {
            NavController navC = this.navController;
            if (navC == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            NavDestination destination = navC.getCurrentDestination();
            // The intro opens only when the current screen is home. Otherwise the flag stays true
            // and the check repeats on the next onCreate.
            if (destination != null && destination.getId() == R.id.navigationItemHome) {
                NavController navControllerIntro = this.navController;
                if (navControllerIntro == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                navControllerIntro.navigate(R.id.introFragment, null, null);

                DataManager introShown = this.dataManager;
                if (introShown == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataManager");
                    throw null;
                }
                // The flag is cleared only after navigating. apply() writes in the background, but
                // a later onCreate in the same process already reads false.
                introShown.preferences.sharedPreferences.edit().putBoolean("Should Show Intro Frag", false).apply();
            }
        }
        // Requests the notification permission through the registered launcher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip
            // the request. It runs on each onCreate, including recreation.
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    public final void injectDependencies(Bundle savedInstanceState) {
        // Reads the repository from the app component held by this activity's component.
        // generatedComponent() creates the manager on the first call.
        dataManager = ((ActivityComponent) generatedComponent()).appComponentHolder.component.getRepository();
        super.onCreate(savedInstanceState);
    }

    /** The state that SettingsFragment observes; nothing in the app posts one. */
    public final LiveData<Object> getState() {
        // Each call returns a new, empty instance, so callers never share state through it.
        return new MutableLiveData<>();
    }

    /**
     * What RestFragment waits for before it loads its ad. Nothing in the app changes it, so it holds
     * a value from the start.
     */
    public final LiveData<Object> getLiveData() {
        // Each call returns a new instance already holding Unit, so an active observer receives
        // that value at once.
        return new MutableLiveData<>(Unit.INSTANCE);
    }
}
