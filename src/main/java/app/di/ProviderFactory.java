/*
 * Single Provider type whose get method picks what to build from two integers: kind selects the
 * component type and index selects the binding. With kind 0 the component must be an
 * ActivityComponent and get builds a fresh view-model provider; any other kind expects an
 * AppComponent and returns its cached repository or the application context. For example,
 * AppComponent.getRepositoryProvider creates ProviderFactory(appComponent, 0, 1): kind 1 falls to
 * the default branch, index 0 returns getRepository(). Casting the component to the wrong type
 * throws ClassCastException.
 */
package app.di;

import android.app.Application;
import app.badges.BadgesViewModelProvider;
import app.calendar.DataManagerViewModelProvider;
import component.Component;
import javax.inject.Provider;

public final class ProviderFactory implements Provider {
  public final int kind;

  public final Component component;

  public final int index;

  public ProviderFactory(final Component component, final int index, final int kind) {
    super();
    this.kind = kind;
    this.component = component;
    this.index = index;
  }

  @Override
  public Object get() {
    switch (kind) {
      case 0: {
        switch (index) {
          case 0: {
            // Indexes 0, 2 and 3 differ only in the integer passed to
            // DataManagerViewModelProvider: 2, 0 and 1 respectively.
            return new DataManagerViewModelProvider(AppComponent.getRepositoryProvider(((ActivityComponent) component).appComponentHolder.component), 2);
          }
          case 1: {
            {
              final ActivityComponent activityComponent = (ActivityComponent) component;
              final ProviderFactory repositoryProvider = AppComponent.getRepositoryProvider(activityComponent.appComponentHolder.component);
              final AppComponent appComponent = activityComponent.appComponentHolder.component;
              // Caches the application provider on the AppComponent, so every activity sharing it
              // reuses one instance.
              ProviderFactory applicationProvider = appComponent.applicationProvider;
              if (applicationProvider == null) {
                applicationProvider = new ProviderFactory(appComponent, 1, 1);
                appComponent.applicationProvider = applicationProvider;
              }
              return new BadgesViewModelProvider(repositoryProvider, applicationProvider);
            }
          }
          case 2: {
            return new DataManagerViewModelProvider(AppComponent.getRepositoryProvider(((ActivityComponent) component).appComponentHolder.component), 0);
          }
          case 3: {
            return new DataManagerViewModelProvider(AppComponent.getRepositoryProvider(((ActivityComponent) component).appComponentHolder.component), 1);
          }
          default: {
            // Any index outside 0 to 3 is a wiring error and aborts.
            throw new AssertionError(index);
          }
        }
      }
      default: {
        {
          final AppComponent appComponent = (AppComponent) component;
          switch (index) {
            case 0: { return appComponent.getRepository();
            }
            case 1: {
              {
                // The result is always the same Application object, so it need not be cached here.
                Object object = (Application) appComponent.appModule.application.getApplicationContext();
                if (object == null) {
                  throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return object;
              }
            }
            default: {
              throw new AssertionError(index);
            }
          }
        }
      }
    }
  }
}
