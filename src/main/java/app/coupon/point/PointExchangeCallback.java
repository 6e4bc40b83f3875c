/*
 * Supplies the actions of the exchange result dialog for one exchanged coupon. It can open the
 * collected coupon list on the Gift tab, open the shopping cart, or open the coupon's detail page,
 * and it returns the dialog message given at construction. The detail route uses coupon.totalCount
 * and coupon.pointCost, which PointExchangeResultCallback has just set from the exchange result.
 */
package app.coupon.point;

import com.torlanix.base.router.args.coupon.CouponRouteBuilder;
import com.torlanix.data.model.cytero.v2.CouponType;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

import app.coupon.CouponPage;

import coupon.dialog.CouponDialogHelper;

import vallelor.CyteRoModel;

import router.ShoppingCartNavigator;

import app.route.login.AppRoutes;

public class PointExchangeCallback implements CouponDialogHelper.GiftCouponBehavior {
    public final CouponPointExchangeListActivity activity;
    public final String message;
    public final CyteRoModel coupon;

    public PointExchangeCallback(CouponPointExchangeListActivity activity, String message, CyteRoModel coupon) {
        this.activity = activity;
        this.message = message;
        this.coupon = coupon;
    }

    @Override
    public void goToMyList() {
        new CouponRouteBuilder(activity).routeForTab(CouponPage.CollectedCouponList, CouponType.Gift).navigate(activity);
    }

    @Override
    public void goToShoppingCart() {
        new ShoppingCartNavigator(activity).openShoppingCart();
    }

    @Override
    public void goToDetail() {
        AppRoutes.couponDetailRoute(coupon.totalCount, coupon.pointCost, "arg_from_my_gift_coupon").navigate(activity);
    }

    @Override
    public String getMessage() {
        return message;
    }
}
