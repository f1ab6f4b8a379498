package model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.milatra.ultrapushups.ui.settings.SettingsFragment;

/**
 * SettingsFragment's observer of MainActivity.getState(). It changes nothing on the screen; it
 * stops observing once a state arrives.
 */
public final class StateObserver implements Observer<Object> {
    private final LiveData<Object> state;

    public StateObserver(SettingsFragment fragment, LiveData<Object> state) {
        this.state = state;
    }

    @Override
    public void onChanged(Object value) {
        state.removeObserver(this);
    }
}
