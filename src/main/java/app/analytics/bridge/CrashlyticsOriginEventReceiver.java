package app.analytics.bridge;

/** Receives the analytics events that crash reporting itself logged. */
public final class CrashlyticsOriginEventReceiver implements AnalyticsEventReceiver {
    @Override
    public void onEvent(String name, android.os.Bundle params) {
    }
}
