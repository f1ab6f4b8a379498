/*
 * The adapter keeps the list it is given by reference and reads its size and elements each time
 * RecyclerView asks. Changes to that list therefore show only after a notify call or a new
 * adapter.
 */
package badgesui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milatra.ultrapushups.R;

import java.util.List;

import com.milatra.ultrapushups.data.local.db.Badge;

/** Shows each stored badge by its name, in layout item_badge. */
public final class BadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List badges;

    public BadgeAdapter(List badges) {
        this.badges = badges;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_badge, parent, false)) {
        };
    }

    /**
     * The inflated root is cast to TextView and each element to Badge, so a different layout root
     * or element type throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(((Badge) badges.get(position)).title);
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }
}
