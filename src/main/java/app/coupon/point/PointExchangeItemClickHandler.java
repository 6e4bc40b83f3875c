/*
 * Opens the right page when a coupon in the exchange list is tapped, using the adapter's context
 * for navigation.
 */
package app.coupon.point;

import android.content.Context;

import app.callback2.ResultCallback;

import com.torlanix.module.coupon.ui.point.PointExchangeAdapter;

import vallelor.CyteRoModel;

import app.route.login.AppRoutes;

public class PointExchangeItemClickHandler implements ResultCallback {
    public final PointExchangeAdapter view;

    public PointExchangeItemClickHandler(PointExchangeAdapter view) {
        this.view = view;
    }
    @Override
    public void onResult(CyteRoModel item) {
        // The "gift" check ignores case, and a null discountTypeDef gives false, so that coupon
        // goes to the product route. Both routes pass totalCount as the id and 0L as the second
        // argument.
        boolean isGift = "gift".equalsIgnoreCase(item.discountTypeDef);
        Context context = view.getContext();
        long couponId = item.totalCount;
        if (isGift) {
            AppRoutes.couponDetailRoute(couponId, 0L, "arg_from_point_exchange_gift_coupon").navigate(context);
        } else {
            AppRoutes.couponProductRoute(couponId, 0L, "arg_from_point_exchange").navigate(context);
        }
    }
}
