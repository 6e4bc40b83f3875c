/*
 * Reloads the point data when the dialog button it is attached to is pressed. It reads the
 * activity's presenter at click time rather than at construction, so a presenter that has since
 * been cleared to null is skipped instead of called.
 */
package app.coupon.point;

import android.content.DialogInterface;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

public class ExchangeConfirmClickListener implements DialogInterface.OnClickListener {
    public final CouponPointExchangeListActivity activity;

    public ExchangeConfirmClickListener(CouponPointExchangeListActivity activity) {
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
