/*
 * Dialog button listener that opens the home page from the detail view's context, whichever button
 * was pressed.
 */
package app.coupon5;

import android.content.DialogInterface;

import app.navigation3.PageRoutes;

public final class NavigateHomeClickListener implements DialogInterface.OnClickListener {
    public final CouponDetailView view;

    public NavigateHomeClickListener(CouponDetailView couponDetailView) {
        this.view = couponDetailView;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        PageRoutes.navigateHomepage(this.view.getContext());
    }
}
