/*
 * Closes the exchange list activity when the dialog button it is attached to is pressed. It holds
 * only the activity, so pressing it simply calls finish() on that activity.
 */
package app.coupon.point;

import android.content.DialogInterface;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

public class ExchangeFinishClickListener implements DialogInterface.OnClickListener {
    public final CouponPointExchangeListActivity activity;

    public ExchangeFinishClickListener(CouponPointExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
