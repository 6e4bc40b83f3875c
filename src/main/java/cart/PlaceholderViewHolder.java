/*
 * Holder typed to any sale-page item whose bind does nothing, so it accepts every item without
 * casting and leaves its view as inflated.
 */
package cart;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter;

import shoppingcart.salepage.SalePageSpec;

public final class PlaceholderViewHolder extends DaldeNexBaseAdapter.DaldeNexViewHolder<SalePageSpec> {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(SalePageSpec item) {

    }
}
