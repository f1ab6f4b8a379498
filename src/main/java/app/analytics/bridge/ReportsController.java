package app.analytics.bridge;

import java.util.concurrent.ExecutorService;

/** Where the cached reports go, and the signal that they have been handled. */
public final class ReportsController {
    public ReportingCoordinator reportingCoordinator;
    public TaskCompletionSource unsentReportsHandled;

    public static void logAnalyticsAppExceptionEvents(ReportsController controller) {
    }

    /** Sends the cached reports. */
    public static final class ReportingCoordinator {
        public void sendReports(ExecutorService executor, Object settings) {
        }
    }

    /** Completes a task that others wait on. */
    public static final class TaskCompletionSource {
        public void trySetResult(Object result) {
        }
    }
}
