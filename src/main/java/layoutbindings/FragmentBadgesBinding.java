/*
 * Bundles the badges screen's views in final fields set once by the constructor: a scroll root,
 * two recycler lists and the nested weekly-streak card.
 */
package layoutbindings;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cardbindings.WeeklyStreakCardBinding;

/** View binding of layout fragment_badges. */
public final class FragmentBadgesBinding {
    public final NestedScrollView root;
    public final RecyclerView streakRecyclerView;
    public final RecyclerView badgesRecyclerView;
    /**
     * This is a binding, not a view, so the card's own views are reached through it.
     */
    public final WeeklyStreakCardBinding weeklyStreakCard;

    public FragmentBadgesBinding(NestedScrollView root, RecyclerView streakRecyclerView,
            RecyclerView badgesRecyclerView, WeeklyStreakCardBinding weeklyStreakCard) {
        this.root = root;
        this.streakRecyclerView = streakRecyclerView;
        this.badgesRecyclerView = badgesRecyclerView;
        this.weeklyStreakCard = weeklyStreakCard;
    }
}
