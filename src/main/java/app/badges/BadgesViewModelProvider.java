/*
 * Each get call reads both factories at that moment, casts their values to DataManager and
 * Application, and returns a new BadgesViewModel. A factory bound to a different type fails with
 * ClassCastException only when get runs.
 */
package app.badges;

import android.app.Application;

import app.di.ProviderFactory;

import com.milatra.ultrapushups.ui.badges.BadgesViewModel;

import data.DataManager;

import javax.inject.Provider;

/** Builds BadgesViewModel from the DataManager and the application. */
public final class BadgesViewModelProvider implements Provider<BadgesViewModel> {
    public final ProviderFactory repositoryProvider;
    public final ProviderFactory applicationProvider;

    public BadgesViewModelProvider(ProviderFactory repositoryProvider, ProviderFactory applicationProvider) {
        this.repositoryProvider = repositoryProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public BadgesViewModel get() {
        return new BadgesViewModel((DataManager) repositoryProvider.get(), (Application) applicationProvider.get());
    }
}
