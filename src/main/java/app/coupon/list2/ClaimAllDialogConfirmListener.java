/*
 * Handles the confirm button of the claim-all popup by recording an analytics click built from
 * four string resources, then asking the list's presenter to refresh.
 */
package app.coupon.list2;

import android.content.DialogInterface;

import analytics.AnalyticsTracker;

import com.torlanix.module.coupon.ui.list.CouponListView;

import app.promotion.StringRes2;


public final class ClaimAllDialogConfirmListener implements DialogInterface.OnClickListener {
  public ClaimAllDialogConfirmListener(CouponListView couponListView) {
    this.view = couponListView;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    CouponListView couponListView = this.view;
    couponListView.getClass();
    // The event names the popup, the claim-all item and the coupon-list screen and passes null for
    // the three remaining fields; it is sent before the refresh starts.
    AnalyticsTracker.Helper.getInstance().trackSideBarItemClick(couponListView.getContext().getString(StringRes2.fa_claim_all_coupon_popup),null,couponListView.getContext().getString(StringRes2.fa_claim_all_coupon_item),couponListView.getContext().getString(StringRes2.fa_e_coupon_list),null,null);
    couponListView.presenter.refresh();
  }
  public final CouponListView view;
}
