/*
 * Coupon history row holder carrying no views or state beyond its item view.
 */
package couponhistory;

import android.view.View;

public final class CouponHistoryPlaceholderViewHolder extends CouponHistoryBaseViewHolder {
    public CouponHistoryPlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
