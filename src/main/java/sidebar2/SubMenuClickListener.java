/*
 * On a leaf item tap, tracks the item's sidebar title under the nav-menu event name. It then
 * navigates to that item's navigate name with its bundle.
 */
package sidebar2;

import android.view.View;

import app.promotion.StringRes2;

public final class SubMenuClickListener implements View.OnClickListener {
    public final SidebarAdapter.LeafItemViewHolder holder;
    public final SidebarAdapter.NavigationListener callback;
    public final View itemView;

    public SubMenuClickListener(SidebarAdapter.LeafItemViewHolder holder, SidebarAdapter.NavigationListener callback, View itemView) {
        this.holder = holder;
        this.callback = callback;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Tracking comes before navigation, and both read the item through getBoundPosition at the
        // time of the click.
        callback.onTrack(itemView.getContext().getString(StringRes2.fa_side_bar_nav_menu), null, holder.items.get(holder.getBoundPosition()).getSideBarTitle(), null);
        callback.onNavigate(holder.getBoundPosition(), holder.items.get(holder.getBoundPosition()).getNavigateName(), holder.items.get(holder.getBoundPosition()).getBundle());
    }
}
