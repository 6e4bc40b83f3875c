/*
 * Binds one recommended item to a view holder, so a click passes that item to the holder's click
 * listener as read at click time.
 */
package ui.items;

import android.view.View;

import app.infomodule.InfoModuleRecommend;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final InfoModuleRecommend item;

    public ItemClickListener(ItemViewHolder holder, InfoModuleRecommend item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        holder.clickListener.onItemClick(item);
    }
}
