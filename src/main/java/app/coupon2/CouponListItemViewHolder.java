/*
 * Caches a list item's title TextView when the holder is built; if the id is absent, titleText is
 * null.
 */
package app.coupon2;

import android.view.View;
import android.widget.TextView;

import app.coupon4.CouponIds;
import coupon.ui.holder.BaseViewHolder;

public final class CouponListItemViewHolder extends BaseViewHolder {

    public final TextView titleText;

    public CouponListItemViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(CouponIds.coupon_list_item_title);
    }
}
