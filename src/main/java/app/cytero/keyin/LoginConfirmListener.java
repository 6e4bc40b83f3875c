/*
 * Handles the OK button of the login dialog built by CouponKeyinLayout. It submits the coupon code
 * captured when the dialog was made.
 */
package app.cytero.keyin;

import android.content.DialogInterface;

public final class LoginConfirmListener implements DialogInterface.OnClickListener {

    public final CouponKeyinLayout view;
    public final String couponCode;

    public LoginConfirmListener(
            CouponKeyinLayout view,
            String couponCode
    ) {
        this.view = view;
        this.couponCode = couponCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The presenter is read at click time, so this uses whichever presenter the view holds
        // then.
        view.presenter.submitCode(this.couponCode);
    }
}
