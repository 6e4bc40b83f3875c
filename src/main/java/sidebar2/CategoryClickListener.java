/*
 * On a category tap, tracks the item's title under the category event name. It then navigates with
 * the "NonNavigation" name and a new empty Bundle, so the item's own bundle is not passed on.
 */
package sidebar2;

import android.os.Bundle;
import android.view.View;

import app.promotion.StringRes2;

public final class CategoryClickListener implements View.OnClickListener {
    public final SidebarAdapter.ExpandableViewHolder holder;
    public final View itemView;

    public CategoryClickListener(SidebarAdapter.ExpandableViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Uses the holder's own navigationListener, since this listener takes no separate
        // callback.
        holder.navigationListener.onTrack(itemView.getContext().getString(StringRes2.fa_side_bar_category), null, holder.items.get(holder.getCurrentPosition()).getSideBarTitle(), null);
        holder.navigationListener.onNavigate(holder.getCurrentPosition(), "NonNavigation", new Bundle());
    }
}
