package cardbindings;

import com.google.android.material.textview.MaterialTextView;
import com.quarivio.stepview.HorizontalStepView;

/** View binding of layout card_weekly_streak, the Badges tab's weekly streak card. */
public final class WeeklyStreakCardBinding {
    public final HorizontalStepView stepView;
    public final MaterialTextView weeklyStreakCountText;

    public WeeklyStreakCardBinding(HorizontalStepView stepView, MaterialTextView weeklyStreakCountText) {
        this.stepView = stepView;
        this.weeklyStreakCountText = weeklyStreakCountText;
    }
}
