// Stand-in for the five-stars rate-dialog library (not served by the registries reached here): a
// small working dialog with the members the app calls. Four or five stars open the app's store
// page, fewer an e-mail draft for feedback; a rating or "Never" sets "disabled" in the dialog's own
// preferences, where the app also counts its openings.
package ratedialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

public final class RateDialogBuilder {
    public String title;
    public String message;
    public boolean cancelable;
    public final SharedPreferences preferences;
    public AlertDialog dialog;
    private final Context context;

    public RateDialogBuilder(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(context.getPackageName() + ".ratedialog", Context.MODE_PRIVATE);
    }

    public void build() {
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(ratingBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(frame)
                .setCancelable(cancelable)
                .setPositiveButton("OK", (d, which) -> rate(Math.round(ratingBar.getRating())))
                .setNeutralButton("Not now", null)
                .setNegativeButton("Never", (d, which) -> disable())
                .create();
    }

    private void rate(int stars) {
        String app = context.getPackageName();
        if (stars >= 4) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app)));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app)));
            }
        } else {
            Intent feedback = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            feedback.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + app);
            context.startActivity(feedback);
        }
        disable();
    }

    private void disable() {
        preferences.edit().putBoolean("disabled", true).apply();
    }
}
