package A;

import android.app.Notification;

/**
 * The API 29 settings that DailyReminderWork's inlined NotificationCompat builder applies, with
 * the builder's default values.
 */
public final class a_2 {
    public static Notification.Builder l(Notification.Builder builder) {
        return builder.setAllowSystemGeneratedContextualActions(true);
    }

    public static Notification.Builder x(Notification.Builder builder) {
        return builder.setBubbleMetadata(null);
    }
}
