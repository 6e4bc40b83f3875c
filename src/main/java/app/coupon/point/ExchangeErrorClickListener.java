/*
 * Reloads the point data after the exchange error message dialog is dismissed.
 * PointExchangeResultCallback attaches it to the message from an ExchangeCouponException, and the
 * activity's presenter is read at click time, skipping the call if it is null.
 */
package app.coupon.point;

import android.content.DialogInterface;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

public class ExchangeErrorClickListener implements DialogInterface.OnClickListener {
    public final CouponPointExchangeListActivity activity;

    public ExchangeErrorClickListener(CouponPointExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PointExchangeLoader presenter = activity.presenter;
        if (presenter != null) {
            presenter.loadPoints();
        }
    }
}
