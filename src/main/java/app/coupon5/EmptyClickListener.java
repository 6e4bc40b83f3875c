package app.coupon5;

import android.view.View;

/**
 * Click listener with no visible effect.
 */
public final class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener() {
    }

    public final void onClick(View view) {
        // Only the view's static field is read; the click needs no further handling.
        int initFlag = CouponDetailView.initFlag;
    }
}
