/*
 * Click listener that routes a click to one of two target views, chosen by an action code fixed at
 * construction: code 0 triggers the reservation view's order button, and any other code asks the
 * coupon list's presenter to refresh.
 */
package app.cms.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.torlanix.cms.views.CmsReservationView;
import com.torlanix.module.coupon.ui.list.CouponListView;

import app.wallet.ui.IdResources;

public final class ViewClickListener implements View.OnClickListener {

    public final int action;
    public final ViewGroup target;

    public ViewClickListener(ViewGroup target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Code 0 requires target to be a CmsReservationView containing an order_btn view; any
            // other view type throws ClassCastException.
            case 0:
                // The order button's own listener places the order.
                ((CmsReservationView) target).findViewById(IdResources.order_btn).performClick();
                break;
            // Every nonzero code requires target to be a CouponListView.
            default:
                ((CouponListView) target).presenter.refresh();
                break;
        }
    }
}
