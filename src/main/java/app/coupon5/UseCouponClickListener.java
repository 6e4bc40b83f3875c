package app.coupon5;

import android.view.View;

import app.coupon4.CouponStrings;

import barcode.CouponVerifyType;

import com.torlanix.module.coupon.service.CouponStatusHelper;

import coupon.dialog.CouponDialogs;

/**
 * Handles the use button on the coupon detail screen.
 */
public final class UseCouponClickListener implements View.OnClickListener {
    public final CouponDetailView owner;

    public UseCouponClickListener(CouponDetailView couponDetailView) {
        this.owner = couponDetailView;
    }

    public final void onClick(View view) {
        CouponDetailView couponDetailView = this.owner;
        // App-verified coupons need an explicit confirmation first; any other verify type is used
        // straight away.
        if (couponDetailView.coupon.verifyType.equals(CouponVerifyType.App)) {
            // Mode 0 of the confirm listener is passed as the positive action.
            CouponDialogs.showConfirmDialog(couponDetailView.getContext(),
                    couponDetailView.getContext().getString(CouponStrings.coupon_offline_dialog_confirm_use_msg),
                    CouponStatusHelper.getConfirmUseText(couponDetailView.getContext(), couponDetailView.coupon),
                    new ConfirmUseListener(couponDetailView, 0));
        } else {
            couponDetailView.useCoupon();
        }
    }
}
