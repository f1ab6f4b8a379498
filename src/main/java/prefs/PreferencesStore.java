package prefs;

import android.content.SharedPreferences;

/** The app's settings: the default shared preferences that the Settings screen writes. */
public final class PreferencesStore {
    public final SharedPreferences sharedPreferences;

    public PreferencesStore(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
