package modules;

import android.content.Context;

/** Provides the application context to the app graph. */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
