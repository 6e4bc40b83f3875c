/*
 * Carries out the gift-coupon dialog's actions from the detail view: it opens the collected list
 * on the gift tab, opens the shopping cart, or opens a coupon detail. Every action navigates from
 * the view's context. getMessage returns the text given at construction unchanged.
 */
package app.coupon5;

import android.content.Context;

import app.coupon.CouponPage;
import app.route.login.AppRoutes;

import com.torlanix.base.router.args.coupon.CouponRouteBuilder;
import com.torlanix.data.model.cytero.v2.CouponType;

import coupon.dialog.CouponDialogHelper;

import vallelor.CyteRoModel;

import router.ShoppingCartNavigator;

public final class CouponMenuActions implements CouponDialogHelper.GiftCouponBehavior {
    public final CyteRoModel coupon;
    public final String message;
    public final CouponDetailView view;

    public String getMessage() {
        return this.message;
    }

    public CouponMenuActions(CouponDetailView couponDetailView, String str, CyteRoModel cyteRoModel) {
        this.view = couponDetailView;
        this.message = str;
        this.coupon = cyteRoModel;
    }

    public void goToMyList() {
        Context context = this.view.getContext();
        new CouponRouteBuilder(context).routeForTab(CouponPage.CollectedCouponList, CouponType.Gift).navigate(context);
    }

    public void goToShoppingCart() {
        new ShoppingCartNavigator(this.view.getContext()).openShoppingCart();
    }

    public void goToDetail() {
        // Builds the detail route from the coupon's totalCount and pointCost fields and passes a
        // fixed string that marks the page as opened from my gift coupons.
        AppRoutes.couponDetailRoute(this.coupon.totalCount, this.coupon.pointCost, "arg_from_my_gift_coupon")
                .navigate(this.view.getContext());
    }
}
