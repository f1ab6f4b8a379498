package app.analytics.bridge;

/** The decision to send the cached reports, made for its controller. */
public final class ReportDecision {
    public ReportsController controller;
}
