/*
 * Cart list view holder for spacing rows that binds no data to its view.
 */
package cart;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter;

import shoppingcart.salepage.SalePageSpec;

public final class EmptyViewHolder extends DaldeNexBaseAdapter.DaldeNexViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(SalePageSpec item) {
        // The cast throws ClassCastException if the adapter hands this holder any item other than
        // a SpacingItem.
        SpacingItem spacingItem = ((SpacingItem) item);
    }
}
