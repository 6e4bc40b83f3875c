/*
 * Routes the coupon dialog's two list choices: the full list opens through the detail view's
 * presenter, and the user's own list opens by route.
 */
package app.coupon5

import app.coupon.CouponPage
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.cytero.v2.CouponType
import coupon.dialog.CouponDialogHelper

public class CouponListCallback(
  private val view: CouponDetailView
) : CouponDialogHelper.NormalCouponBehavior {
  public override fun goToList() {
    view.presenter.openCouponList()
  }

  public override fun goToMyList() {
    // Opens the collected-coupons tab, filtered to every coupon type.
    val route = CouponRouteBuilder(view.context).routeForTab(CouponPage.CollectedCouponList, CouponType.All)
    val context = view.context
    route.navigate(context, null)
  }
}
