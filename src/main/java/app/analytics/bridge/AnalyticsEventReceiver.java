package app.analytics.bridge;

/** Receives an analytics event by its name and parameters. */
public interface AnalyticsEventReceiver {
    void onEvent(String name, android.os.Bundle params);
}
