/*
 * Dialog button listener that asks the detail view's presenter to hide the view's coupon, passing
 * the exchange channel fixed when the listener was built.
 */
package app.coupon5;

import android.content.DialogInterface;

import com.torlanix.module.coupon.service.CouponStatusHelper;

public final class CouponConfirmListener implements DialogInterface.OnClickListener {
    public final CouponDetailView couponView;
    /** The exchange channel the member chose; null keeps the coupon's own channel. */
    public final CouponStatusHelper.ExchangeChannelType channel;

    public CouponConfirmListener(CouponDetailView couponDetailView) {
        this(couponDetailView, null);
    }

    public CouponConfirmListener(CouponDetailView couponDetailView, CouponStatusHelper.ExchangeChannelType channel) {
        this.couponView = couponDetailView;
        this.channel = channel;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // The coupon is read from the view when the button is clicked, not when the listener is
        // built, so a coupon bound after the dialog opened is the one hidden.
        this.couponView.presenter.hideCoupon(this.couponView.coupon, this.channel);
    }
}
