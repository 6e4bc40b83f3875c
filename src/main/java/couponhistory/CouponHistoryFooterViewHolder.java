/*
 * Coupon history row holder that looks up its footer TextView once at construction.
 */
package couponhistory;

import android.view.View;
import android.widget.TextView;

import app.coupon4.CouponIds;

public final class CouponHistoryFooterViewHolder extends CouponHistoryBaseViewHolder {
    public final TextView footer;

    public CouponHistoryFooterViewHolder(View itemView) {
        super(itemView);
        // Looked up once here; findViewById returns null if the inflated layout has no view with
        // this id.
        this.footer = itemView.findViewById(CouponIds.coupon_history_item_footer);
    }
}
