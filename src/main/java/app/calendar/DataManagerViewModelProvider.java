/*
 * Each get call takes one DataManager from the repository factory and wraps it in a new view model
 * chosen by which. The same provider therefore builds a fresh instance on every call.
 */
package app.calendar;

import app.di.ProviderFactory;

import com.milatra.ultrapushups.ui.analytics.AnalyticsViewModel;
import com.milatra.ultrapushups.ui.calendar.CalendarViewModel;
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel;

import data.DataManager;

import javax.inject.Provider;

/**
 * Builds the view models that take the DataManager alone: 0 CalendarViewModel, 1
 * PushUpsViewModel, 2 AnalyticsViewModel.
 */
public final class DataManagerViewModelProvider implements Provider<Object> {
    public final ProviderFactory repositoryProvider;
    public final int which;

    public DataManagerViewModelProvider(ProviderFactory repositoryProvider, int which) {
        this.repositoryProvider = repositoryProvider;
        this.which = which;
    }

    @Override
    public Object get() {
        // The DataManager is fetched before the switch, so each view model gets whatever instance
        // the factory returns for that call.
        DataManager dataManager = (DataManager) repositoryProvider.get();
        switch (which) {
            case 0:
                return new CalendarViewModel(dataManager);
            case 1:
                return new PushUpsViewModel(dataManager);
            // which 2, and also any other value such as 5, falls through to AnalyticsViewModel.
            default:
                return new AnalyticsViewModel(dataManager);
        }
    }
}
