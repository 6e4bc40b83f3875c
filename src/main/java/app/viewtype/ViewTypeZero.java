/*
 * Item type that always reports view type 0 and holds one CouponVerification item.
 */
package app.viewtype;

import vallelor.CouponVerification;

public final class ViewTypeZero implements app.itemtype.ItemType {
    public CouponVerification item;

    @Override public final int getViewType() {
        return 0;
    }
}
