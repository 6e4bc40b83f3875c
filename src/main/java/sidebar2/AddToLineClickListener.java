/*
 * Handles a tap on the add-to-line child row in three steps. First it records a tracking event,
 * then it asks the navigation callback to open the row's destination, and last it posts a
 * SideBarViewItemClickEvnet on the default EventBus.
 */
package sidebar2;

import android.view.View;

import com.torlanix.sidebar.events.SideBarViewItemClickEvnet;

import de.greenrobot.event.EventBus;
import app.promotion.StringRes2;

public final class AddToLineClickListener implements View.OnClickListener {
    public final SidebarAdapter.ChildItemViewHolder holder;
    public final SidebarAdapter.NavigationListener callback;
    public final View itemView;

    public AddToLineClickListener(SidebarAdapter.ChildItemViewHolder holder, SidebarAdapter.NavigationListener callback, View itemView) {
        this.holder = holder;
        this.callback = callback;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The tracking label is fixed, not the item's title, so every add-to-line tap is tracked
        // under the same label.
        callback.onTrack(itemView.getContext().getString(StringRes2.fa_side_bar_nav_menu), null, itemView.getContext().getString(StringRes2.ga_sidebar_label_add_to_line), null);
        // The position comes from getChildPosition on each click, so the item looked up is
        // whichever one the holder reports at tap time.
        callback.onNavigate(holder.getChildPosition(), holder.items.get(holder.getChildPosition()).getNavigateName(), holder.items.get(holder.getChildPosition()).getBundle());
        // Posted after navigation with false as its last argument, so subscribers run after the
        // callback has handled the tap.
        EventBus.getDefault().post(new SideBarViewItemClickEvnet(v, holder.getChildPosition(), false));
    }
}
