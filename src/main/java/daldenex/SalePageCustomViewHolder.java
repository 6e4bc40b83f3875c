/*
 * Binds one cart sale page row by casting the incoming SalePageSpec to
 * UnmappedShippingAreaCartItem and passing it, with the stored listener and a fixed mode, to
 * RenvoTorView.bindItem; the constructor leaves both public fields unset for the creator to fill.
 */
package daldenex;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter;
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter;
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.RenvoTorView;

import app.cart.salepage.UnmappedShippingAreaCartItem;
import shoppingcart.salepage.SalePageSpec;

public final class SalePageCustomViewHolder extends DaldeNexBaseAdapter.DaldeNexViewHolder {
    public RenvoTorView renvoTorView;
    public DaldeNexAdapter.DaldeNexListener listener;

    public SalePageCustomViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(SalePageSpec salePageSpec) {
        // Throws ClassCastException if any other SalePageSpec subtype reaches this holder.
        UnmappedShippingAreaCartItem renvoTor =
                (UnmappedShippingAreaCartItem) salePageSpec;

        // This holder always binds with mode 28; renvoTorView must be assigned before bind,
        // otherwise NullPointerException.
        this.renvoTorView.bindItem(renvoTor, this.listener,28);
    }

}
