/*
 * Coupon history row holder whose constructor leaves item null, so whoever creates it has to
 * assign it before use.
 */
package couponhistory;

import android.view.View;

import coupon.history.CouponHistoryItemView;

public final class CouponHistoryItemViewHolder extends CouponHistoryBaseViewHolder {
    public CouponHistoryItemView item;

    public CouponHistoryItemViewHolder(View itemView) {
        super(itemView);
    }
}
