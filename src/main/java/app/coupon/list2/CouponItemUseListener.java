package app.coupon.list2;

import app.callback2.ResultCallback;

import com.torlanix.module.coupon.ui.list.CouponListView;

import vallelor.CyteRoModel;

/**
 * Use-button action of a coupon ticket in the list: hands the coupon to the list's presenter,
 * which collects, exchanges or opens it according to its state.
 */
public final class CouponItemUseListener implements ResultCallback {
  public final CouponListView view;

  public CouponItemUseListener(CouponListView couponListView) {
    this.view = couponListView;
  }

  @Override
  public final void onResult(CyteRoModel cyteRoModel) {
    // No presenter yet means the list is not set up; the click does nothing.
    if (view.presenter != null) {
      view.presenter.showCoupon(cyteRoModel);
    }
  }
}
