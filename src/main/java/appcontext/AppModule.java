package appcontext;

import com.milatra.ultrapushups.UltraPushUpsApp;

/** Provides the application to the app graph. */
public final class AppModule {
    public final UltraPushUpsApp application;

    public AppModule(UltraPushUpsApp application) {
        this.application = application;
    }
}
