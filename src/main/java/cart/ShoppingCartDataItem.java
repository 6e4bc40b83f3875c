/*
 * Cart list entry of view type 13 carrying a cart data object; the data and the spacing value are
 * public mutable fields, null and 0 until set.
 */
package cart;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;

import shoppingcart.salepage.SalePageSpec;

public final class ShoppingCartDataItem implements SalePageSpec {

    public int value;
    public ShoppingCartData data;

    @Override
    public int getViewType() {
        return 13;
    }

    @Override
    public int getSpacing() {
        return value;
    }

}
