/*
 * Holder for margin rows that binds nothing to its view; bind only casts the item, throwing
 * ClassCastException if it is not a MarginItem.
 */
package cart;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter;

import shoppingcart.salepage.SalePageSpec;

public final class MarginViewHolder extends DaldeNexBaseAdapter.DaldeNexViewHolder {

    public MarginViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(SalePageSpec item) {
        MarginItem marginItem = ((MarginItem) item);
    }
}
