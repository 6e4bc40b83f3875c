/*
 * Handles the outcome of exchanging one coupon for points. On a result, it updates the coupon's
 * point cost and channel flags and shows the result dialog, using a PointExchangeCallback for the
 * dialog's actions. On an error, an ExchangeCouponException shows its own message with a dialog
 * that reloads points when dismissed, and any other error shows the load error view. Every path
 * hides progressBar4.
 */
package app.coupon.point;

import android.view.View;

import com.torlanix.module.coupon.service.CouponStatusHelper;
import com.torlanix.module.coupon.service.ExchangeCouponException;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

import coupon.dialog.CouponDialogHelper;

import vallelor.ValleLorPoint;
import vallelor.CyteRoModel;

import app.dialogs.AlertDialogHelper;

public class PointExchangeResultCallback implements PointExchangeContract.ExchangeResultListener {
    public final PointExchangeLoader parent;
    public final CyteRoModel coupon;
    public final String pointType;

    public PointExchangeResultCallback(PointExchangeLoader parent, CyteRoModel coupon, String pointType) {
        this.parent = parent;
        this.coupon = coupon;
        this.pointType = pointType;
    }

    @Override
    public void onResult(ValleLorPoint result) {
        // A null result shows no dialog, but the progress bar is still hidden.
        if (result != null) {
            // pointCost is later passed to the coupon detail route by
            // PointExchangeCallback.goToDetail.
            coupon.pointCost = result.getSlaveId();

            // Channel types other than Offline or Online leave both flags as they were.
            switch (CouponStatusHelper.parseChannelType(pointType)) {
                case Offline:
                    coupon.isOffline = true;
                    coupon.isOnline = false;
                    break;
                case Online:
                    coupon.isOffline = false;
                    coupon.isOnline = true;
                    break;
                default:
                    break;
            }

            CouponPointExchangeListActivity activity = (CouponPointExchangeListActivity) parent.view;
            PointExchangeCallback behavior = new PointExchangeCallback(activity, result.getDialogMessage(), coupon);
            CollectedCouponDialogListener dialogListener = new CollectedCouponDialogListener(activity);
            new CouponDialogHelper(activity, coupon, dialogListener, behavior).showResultDialog();
        }
        ((CouponPointExchangeListActivity) parent.view).progressBar4.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        // The error message dialog uses ExchangeErrorClickListener, so closing it reloads the
        // point list.
        if (throwable instanceof ExchangeCouponException) {
            CouponPointExchangeListActivity activity = (CouponPointExchangeListActivity) parent.view;
            AlertDialogHelper.showMessageDialog(activity, ((ExchangeCouponException) throwable).errorMessage, new ExchangeErrorClickListener(activity));
        } else
            ((CouponPointExchangeListActivity) parent.view).showLoadError();
        ((CouponPointExchangeListActivity) parent.view).progressBar4.setVisibility(View.GONE);

    }
}
