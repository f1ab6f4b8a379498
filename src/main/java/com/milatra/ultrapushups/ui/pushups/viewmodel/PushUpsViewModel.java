package com.milatra.ultrapushups.ui.pushups.viewmodel;

import androidx.lifecycle.ViewModel;

import data.DataManager;

/** State of the push-up screens (home, count, rest, results), shared through the activity. */
public final class PushUpsViewModel extends ViewModel {
    public final DataManager dataManager;

    public PushUpsViewModel(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
