/*
 * Handles the later button of the claim-all popup by recording the same analytics click as the
 * confirm button, but with the next-time item, and then only dismissing the dialog.
 */
package app.coupon.list2;

import android.content.DialogInterface;

import analytics.AnalyticsTracker;

import com.torlanix.module.coupon.ui.list.CouponListView;

import app.promotion.StringRes2;


public final class ClaimAllDialogLaterListener implements DialogInterface.OnClickListener {
  public ClaimAllDialogLaterListener(CouponListView couponListView) {
    this.view = couponListView;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    CouponListView couponListView = this.view;
    couponListView.getClass();
    AnalyticsTracker.Helper.getInstance().trackSideBarItemClick(couponListView.getContext().getString(StringRes2.fa_claim_all_coupon_popup), null, couponListView.getContext().getString(StringRes2.fa_claim_all_coupon_next_time_item),couponListView.getContext().getString(StringRes2.fa_e_coupon_list), null, null);
    // No presenter call is made on this path, so the list stays as it was.
    dialogInterface.dismiss();
  }
  public final CouponListView view;
}
