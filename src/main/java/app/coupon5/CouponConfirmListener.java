package app.coupon5;

import android.content.DialogInterface;

/**
 * Confirming the dialog asks the presenter to hide the current coupon.
 */
public final class CouponConfirmListener implements DialogInterface.OnClickListener {
    public final CouponDetailView couponView;

    public CouponConfirmListener(CouponDetailView couponDetailView) {
        this.couponView = couponDetailView;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.couponView.presenter.hideCoupon(this.couponView.coupon);
    }
}
