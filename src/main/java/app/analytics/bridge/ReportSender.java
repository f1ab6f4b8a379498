package app.analytics.bridge;

/** The step that sends the cached reports, inside the decision to send them. */
public final class ReportSender {
    public ReportDecision decision;
}
