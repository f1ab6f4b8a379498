package prefs;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;

import com.milatra.ultrapushups.R;
import com.milatra.ultrapushups.ui.settings.SettingsFragment;

/**
 * Click listener of the two clickable Settings entries: kind 0 opens the About screen, kind 1
 * shows the intro (how to use the app) again.
 */
public final class PreferenceClickAction implements Preference.OnPreferenceClickListener {
    private final SettingsFragment fragment;
    private final int kind;

    public PreferenceClickAction(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        NavHostFragment.findNavController(fragment).navigate(kind == 0 ? R.id.aboutFragment : R.id.introFragment);
        return true;
    }
}
