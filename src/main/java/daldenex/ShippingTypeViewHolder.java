/*
 * Binds a cart row for a DrariVoSalePageCartItem, choosing the RenvoTorView mode from the item's
 * shipping type. bind casts the spec, converts the sale page's shipping type value into a
 * SaleProductShippingTypeDef, sets the sale page id as the view's content description, and then
 * switches on the enum ordinal to pick one of five mode values. The constructor leaves
 * renvoTorView and listener unset.
 */
package daldenex;

import android.view.View;

import com.torlanix.data.model.shoppingcart.v4.SaleProductShippingTypeDef;
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter;
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter;
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.RenvoTorView;

import app.cart.salepage.DrariVoSalePageCartItem;
import shoppingcart.salepage.SalePageSpec;

public final class ShippingTypeViewHolder extends DaldeNexBaseAdapter.DaldeNexViewHolder {
    public RenvoTorView renvoTorView;
    public DaldeNexAdapter.DaldeNexListener listener;

    public ShippingTypeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(SalePageSpec salePageSpec) {
        DrariVoSalePageCartItem renvoTor =
                (DrariVoSalePageCartItem) salePageSpec;

        // If from returns null, the ordinal() call in the switch throws NullPointerException.
        SaleProductShippingTypeDef cShippingType =
                SaleProductShippingTypeDef.from(renvoTor.getSalePage().getSaleProductShippingTypeDef());

        // This runs before the switch, so the description is updated even when no case matches and
        // bindItem is skipped.
        this.renvoTorView.setContentDescription(String.valueOf(renvoTor.getSalePageIdValue()));

        // Cases are the ordinals of SaleProductShippingTypeDef
        switch (cShippingType.ordinal()) {
            // Reordering or inserting enum constants silently changes which mode each shipping
            // type gets. An ordinal above 9 skips bindItem, leaving a recycled row showing its
            // previous item. renvoTorView must be assigned first.
            case 0:
            // Ordinals 0, 4, 8 and 9 share mode 3; for example, ordinal 8 lands here and binds
            // with 3.
            case 4:
            case 8:
            case 9:
                this.renvoTorView.bindItem(renvoTor, this.listener, 3);
                return;
            // Ordinals 1, 2 and 5 all get the same bindItem call with mode 5.
            case 1:
            case 2:
            case 5:
                this.renvoTorView.bindItem(renvoTor, this.listener, 5);
                return;
            // Ordinals 3, 6 and 7 each map to a mode of their own: 6, 20 and 22.
            case 3:
                this.renvoTorView.bindItem(renvoTor, this.listener, 6);
                return;
            case 6:
                this.renvoTorView.bindItem(renvoTor, this.listener, 20);
                return;
            case 7:
                this.renvoTorView.bindItem(renvoTor, this.listener, 22);
                return;
        }
    }

}
