/*
 * On a tap, navigates to a fixed item and position, both captured at construction, and records no
 * tracking event.
 */
package sidebar2;

import android.view.View;

import sidebar.SideBarItem;

public final class ItemClickListener implements View.OnClickListener {
    public final SidebarAdapter.SelectedItemViewHolder holder;
    public final SideBarItem item;
    public final int position;

    public ItemClickListener(SidebarAdapter.SelectedItemViewHolder holder, SideBarItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null navigate name is passed, so only the position and the item's bundle tell the
        // listener what was tapped.
        holder.getNavigationListener().onNavigate(position, null, item.getBundle());
    }
}
