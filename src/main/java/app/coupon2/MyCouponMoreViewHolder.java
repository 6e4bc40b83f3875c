/*
 * Looks up a list item's more-button TextView once and styles it right away through the shared
 * ThemeColorManager instance, so each new holder gets the primary button style.
 */
package app.coupon2;

import android.view.View;
import android.widget.TextView;

import app.coupon4.CouponIds;
import app.salepage3.ThemeColorManager;
import coupon.ui.holder.BaseViewHolder;

public final class MyCouponMoreViewHolder extends BaseViewHolder {

    public final TextView moreButton;

    public MyCouponMoreViewHolder(View itemView) {
        super(itemView);
        moreButton = (TextView) itemView.findViewById(CouponIds.my_coupon_more_button);
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(moreButton);
    }
}
