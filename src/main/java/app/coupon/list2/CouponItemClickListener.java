/*
 * Opens the coupon detail route for a clicked gift-type coupon, tagged as coming from the direct
 * gift list; other coupon types are ignored.
 */
package app.coupon.list2;

import app.callback2.ResultCallback;

import app.route.login.AppRoutes;

import com.torlanix.module.coupon.ui.list.CouponListView;

import vallelor.CyteRoModel;

public final class CouponItemClickListener implements ResultCallback {
  public CouponItemClickListener(CouponListView couponListView) {
    this.view = couponListView;
  }

  @Override
  public final void onResult(CyteRoModel cyteRoModel) {
    CouponListView couponListView = this.view;
    couponListView.getClass();
    Long pointCost = cyteRoModel.pointCost;
    // A missing point cost is sent as 0, so a null pointCost never reaches the route.
    long cost = pointCost == null ? 0L : pointCost.longValue();
    if (cyteRoModel.isGiftType()) {
    	AppRoutes.couponDetailRoute(cyteRoModel.totalCount, cost,"arg_from_direct_gift_coupon_list").navigate(couponListView.getContext());
    }
  }
  public final CouponListView view;
}
