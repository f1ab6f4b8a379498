/*
 * Supplies the application-wide component. get wraps the application in a ContextModule and an
 * appcontext.AppModule and builds an AppComponent from those two modules.
 */
package di;

import app.di.AppComponent;

import com.milatra.ultrapushups.UltraPushUpsApp;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import modules.ContextModule;

/** Builds the application's AppComponent, once, for its ApplicationComponentManager. */
public final class AppModule implements ComponentSupplier {
    public final UltraPushUpsApp application;

    public AppModule(UltraPushUpsApp application) {
        this.application = application;
    }

    @Override
    public Object get() {
        // Each call builds a new AppComponent, and both modules receive the same application
        // instance.
        return new AppComponent(new ContextModule(application), new appcontext.AppModule(application));
    }
}
