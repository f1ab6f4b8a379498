package di;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

/**
 * The app's view-model factory (the role of androidx.hilt's HiltViewModelFactory, which is not
 * served): a class whose canonical name has a provider in the map is built by the view-model
 * provider that it gives; any other class goes to the delegate.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelProvider.Factory delegate;
    public final Map<?, ?> providers;

    public HiltViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs, ViewModelProvider.Factory delegate, Map<?, ?> providers) {
        this.delegate = delegate;
        this.providers = providers;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<?> provider = (Provider<?>) providers.get(modelClass.getCanonicalName());
        if (provider == null) {
            return delegate.create(modelClass);
        }
        return (T) ((Provider<?>) provider.get()).get();
    }
}
