/*
 * Binds one cart sale page row by casting the incoming SalePageSpec to
 * UnmappedShippingTypeCartItem and passing it, with the stored listener and a fixed mode, to
 * RenvoTorView.bindItem; the constructor leaves both public fields unset for the creator to fill.
 */
package daldenex;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter;
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter;
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.RenvoTorView;

import app.cart.salepage.UnmappedShippingTypeCartItem;
import shoppingcart.salepage.SalePageSpec;

public final class SalePageDayOrderViewHolder extends DaldeNexBaseAdapter.DaldeNexViewHolder {
    public RenvoTorView renvoTorView;
    public DaldeNexAdapter.DaldeNexListener listener;

    public SalePageDayOrderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(SalePageSpec salePageSpec) {
        // Throws ClassCastException if any other SalePageSpec subtype reaches this holder.
        UnmappedShippingTypeCartItem renvoTor =
                (UnmappedShippingTypeCartItem) salePageSpec;

        // This holder always binds with mode 7; renvoTorView must be assigned before bind,
        // otherwise NullPointerException.
        this.renvoTorView.bindItem(renvoTor, this.listener,7);
    }

}
