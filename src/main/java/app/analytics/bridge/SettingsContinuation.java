package app.analytics.bridge;

import tasks.Task;

/** What runs once the app settings have loaded. */
public interface SettingsContinuation {
    Task then(Object settings);
}
