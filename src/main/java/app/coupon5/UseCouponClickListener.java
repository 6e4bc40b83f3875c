/*
 * Click handler for the use-coupon button. A coupon whose verify type is App first gets a
 * confirmation dialog that shows its location text and a ConfirmUseListener in mode 0. Any other
 * type uses the coupon at once.
 */
package app.coupon5;

import android.view.View;

import app.coupon4.CouponStrings;

import barcode.CouponVerifyType;

import com.torlanix.module.coupon.service.CouponStatusHelper;

import app.dialogs.AlertDialogHelper;

public final class UseCouponClickListener implements View.OnClickListener {
    public final CouponDetailView owner;

    public UseCouponClickListener(CouponDetailView couponDetailView) {
        this.owner = couponDetailView;
    }

    public final void onClick(View view) {
        CouponDetailView couponDetailView = this.owner;
        // Because equals is called on the constant, a null scheduleRule takes the direct-use
        // branch instead of throwing.
        if (CouponVerifyType.App.equals(couponDetailView.coupon.scheduleRule)) {
            AlertDialogHelper.showDialog(couponDetailView.getContext(),
                    couponDetailView.getContext().getString(CouponStrings.coupon_offline_dialog_confirm_use_msg),
                    CouponStatusHelper.getLocationText(couponDetailView.getContext(), couponDetailView.coupon),
                    null, new ConfirmUseListener(couponDetailView, 0), "", null, true);
        } else {
            couponDetailView.useCoupon();
        }
    }
}
