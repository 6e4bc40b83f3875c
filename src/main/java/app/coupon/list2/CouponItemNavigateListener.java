/*
 * Serves two roles through one untyped owner. As a result callback it opens the coupon detail
 * route tagged arg_from_other, and as a dismiss listener it closes a dialog fragment.
 */
package app.coupon.list2;

import app.callback2.ResultCallback;

import app.route.login.AppRoutes;

import com.torlanix.module.coupon.ui.list.CouponListView;
import com.torlanix.product.activities.ProductActivityDialogFragment;
import com.torlanix.product.activities.ProductActivityListView;

import vallelor.CyteRoModel;

public final class CouponItemNavigateListener implements ResultCallback, ProductActivityListView.DismissListener {
  public CouponItemNavigateListener(Object owner) {
    this.owner = owner;
  }

  @Override
  public final void onResult(CyteRoModel cyteRoModel) {
    ((CouponListView)this.owner).getClass();
    AppRoutes.couponDetailRoute(cyteRoModel.totalCount, cyteRoModel.pointCost, "arg_from_other").navigate(((CouponListView)this.owner).getContext());
  }

  /**
   * As the dismiss listener of a product activity list, the owner is the ProductActivityDialogFragment
   * to close.
   */
  @Override
  public final void onDismiss() {
    ((ProductActivityDialogFragment)this.owner).dismiss();
  }

  /**
   * Each method casts owner to a different class, so an instance only works in the role whose type
   * matches; calling the other method throws ClassCastException.
   */
  public final Object owner;
}
