package A3;

import android.app.Notification;

/**
 * The API 24 setting that DailyReminderWork's inlined NotificationCompat builder applies, with
 * the builder's default value.
 */
public final class i_2 {
    public static Notification.Builder q(Notification.Builder builder) {
        return builder.setRemoteInputHistory((CharSequence[]) null);
    }
}
