/*
 * Coupon list header row that looks up its title view once, at construction.
 */
package coupon.ui.holder;

import android.view.View;
import android.widget.TextView;

import app.coupon4.CouponIds;

public final class CouponTitleViewHolder extends BaseViewHolder {

    public final TextView titleView;

    public CouponTitleViewHolder(View view) {
        super(view);

        // Found once so binding can set the text without searching again.
        titleView = view.findViewById(CouponIds.coupon_list_item_title);
    }
}
