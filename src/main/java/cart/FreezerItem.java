/*
 * Cart list entry of view type 2 whose spacing is the public mutable value field, 0 until a caller
 * sets it.
 */
package cart;

import shoppingcart.salepage.SalePageSpec;

public final class FreezerItem implements SalePageSpec {

    public int value;

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public int getSpacing() {
        return value;
    }
}
