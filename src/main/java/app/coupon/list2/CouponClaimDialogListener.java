/*
 * Dialog button handler that passes the coupon captured at construction to the list presenter's
 * showCoupon.
 */
package app.coupon.list2;

import android.content.DialogInterface;

import com.torlanix.module.coupon.ui.list.CouponListView;

import vallelor.CyteRoModel;

public final class CouponClaimDialogListener implements DialogInterface.OnClickListener {
  public CouponClaimDialogListener(CouponListView couponListView, CyteRoModel cyteRoModel) {
    this.view = couponListView;
    this.coupon = cyteRoModel;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // The which argument is ignored, so every button wired to this listener does the same thing.
    this.view.presenter.showCoupon(this.coupon);
  }
  public final CyteRoModel coupon;
  public final CouponListView view;
}
