package C;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The API 26 notification helpers that DailyReminderWork's inlined NotificationCompat builder
 * calls: its channel and the Notification.Builder settings that NotificationCompat applies from
 * API 26 on, with the builder's default values.
 */
public final class k_2 {
    private static final String CHANNEL_ID = "Daily Reminder";

    /** Outlined call whose result the caller drops; nothing is left for it to do. */
    public static void k() {
    }

    public static NotificationChannel c() {
        return new NotificationChannel(CHANNEL_ID, "Daily Reminder", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Notification.Builder b(Context context) {
        return new Notification.Builder(context, CHANNEL_ID);
    }

    public static Notification.Builder a(Notification.Builder builder) {
        return builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static Notification.Builder x(Notification.Builder builder) {
        return builder.setSettingsText(null);
    }

    public static Notification.Builder B(Notification.Builder builder) {
        return builder.setShortcutId(null);
    }

    public static Notification.Builder D(Notification.Builder builder) {
        return builder.setTimeoutAfter(0);
    }

    public static Notification.Builder l(Notification.Builder builder) {
        return builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }
}
