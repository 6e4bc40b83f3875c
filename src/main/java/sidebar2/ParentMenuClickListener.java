/*
 * On a parent menu tap, tracks the item's sidebar title under the nav-menu event name. It then
 * navigates to that item's navigate name and bundle.
 */
package sidebar2;

import android.view.View;

import app.promotion.StringRes2;

public final class ParentMenuClickListener implements View.OnClickListener {
    public final SidebarAdapter.NormalViewHolder holder;
    public final SidebarAdapter.NavigationListener callback;
    public final View itemView;

    public ParentMenuClickListener(SidebarAdapter.NormalViewHolder holder, SidebarAdapter.NavigationListener callback, View itemView) {
        this.holder = holder;
        this.callback = callback;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // holder.position is read at click time, so the item used is the one at the holder's
        // current position, not the one at construction.
        callback.onTrack(itemView.getContext().getString(StringRes2.fa_side_bar_nav_menu), null, holder.items.get(holder.position).getSideBarTitle(), null);
        callback.onNavigate(holder.position, holder.items.get(holder.position).getNavigateName(), holder.items.get(holder.position).getBundle());
    }
}
