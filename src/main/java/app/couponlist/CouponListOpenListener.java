/*
 * On click, asks the layout's view model to reload coupons, using the type string that matches the
 * layout's fragment type.
 */
package app.couponlist;

import android.view.View;

import com.torlanix.base.config.LegacyCouponType;

import coupon2.CouponCategory;

public final class CouponListOpenListener implements View.OnClickListener {
    public final CouponListLayout layout;

    public CouponListOpenListener(CouponListLayout couponListLayout) {
        this.layout = couponListLayout;
    }

    @Override
    public final void onClick(View v) {
        final var couponListLayout = this.layout;
        // Any other type, including null, falls back to "cytero".
        String type = "cytero";
        if (couponListLayout.fragmentType == LegacyCouponType.GIFT_COUPON) {
            type = "giftecoupon";
        } else if (couponListLayout.fragmentType == LegacyCouponType.SHIPPING_COUPON) {
            type = "freeshippingecoupon";
        }
        // viewModel must be set on the layout before any click, or this call throws a
        // NullPointerException.
        couponListLayout.viewModel.loadCoupons(CouponCategory.CouponList.getStopByScheme(), type);
    }
}
