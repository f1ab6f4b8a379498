package app.analytics.bridge;

/** Receives the other analytics events, as breadcrumbs. */
public final class BreadcrumbEventReceiver implements AnalyticsEventReceiver {
    @Override
    public void onEvent(String name, android.os.Bundle params) {
    }
}
