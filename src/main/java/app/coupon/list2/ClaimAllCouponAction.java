/*
 * Kotlin no-argument callback that asks the list view's presenter to refresh, then returns Unit as
 * every Function0 result requires.
 */
package app.coupon.list2;

import kotlin.jvm.functions.Function0;

import com.torlanix.module.coupon.ui.list.CouponListView;

import kotlin.Unit;

public final class ClaimAllCouponAction implements Function0 {
  public ClaimAllCouponAction(CouponListView couponListView) {
    this.view = couponListView;
  }

  @Override
  public final Object invoke() {
    this.view.presenter.refresh();
    return Unit.INSTANCE;
  }
  public final CouponListView view;
}
