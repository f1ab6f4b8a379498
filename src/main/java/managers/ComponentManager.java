/*
 * Builds the activity's dependency component from the application's component on first request,
 * then returns that same instance on every later call.
 */
package managers;

import android.app.Activity;

import app.di.ActivityComponent;
import app.di.AppComponent;
import app.di.AppComponentHolder;

import com.milatra.ultrapushups.ui.MainActivity;

import dagger.hilt.internal.GeneratedComponentManager;

/** Builds MainActivity's ActivityComponent on the application's AppComponent, once. */
public final class ComponentManager implements GeneratedComponentManager<Object> {
    public final Activity activity;
    public ActivityComponent component;

    public ComponentManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized Object generatedComponent() {
        if (component == null) {
            // The application must implement GeneratedComponentManager and yield an AppComponent,
            // and the activity must be a MainActivity; otherwise the casts throw
            // ClassCastException.
            AppComponent appComponent = (AppComponent) ((GeneratedComponentManager<?>) activity.getApplication()).generatedComponent();
            component = new ActivityComponent(new AppComponentHolder(appComponent), (MainActivity) activity);
        }
        return component;
    }
}
