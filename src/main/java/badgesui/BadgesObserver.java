package badgesui;

import androidx.lifecycle.Observer;

import com.milatra.ultrapushups.ui.badges.BadgesFragment;

import java.util.List;

/**
 * Observers of BadgesFragment's view model: kind 0 redraws the weekly streak when the days with a
 * session change, kind 1 shows the stored badges in both lists.
 */
public final class BadgesObserver implements Observer<Object> {
    private final BadgesFragment fragment;
    private final int kind;

    public BadgesObserver(BadgesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            fragment.updateWeeklyStreak();
            return;
        }
        List badges = (List) value;
        fragment.streakRecyclerView.setAdapter(new BadgeAdapter(badges));
        fragment.badgesRecyclerView.setAdapter(new BadgeAdapter(badges));
    }
}
