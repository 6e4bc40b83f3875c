package app.coupon5;

import android.content.DialogInterface;

/**
 * Positive action of the coupon detail's confirm dialogs; mode 0 (confirm use) uses the coupon.
 */
public final class ConfirmUseListener implements DialogInterface.OnClickListener {
    public final CouponDetailView view;
    public final int mode;

    public ConfirmUseListener(CouponDetailView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.mode == 0) {
            this.view.useCoupon();
        }
    }
}
