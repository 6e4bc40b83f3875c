/*
 * Handles the result of a coupon cancel request on the coupon detail screen. On success it shows
 * the cancel-success toast and closes the hosting activity. On failure it shows the error message
 * in a dialog and binds the listener's coupon to the view again, so the screen goes back to that
 * coupon. Both paths hide the progress view.
 */
package app.coupon5;

import android.app.Activity;
import android.view.View;

import app.coupon.point.PointExchangeContract;
import app.coupon4.CouponStrings;
import app.dialogs.AlertDialogHelper;
import app.image.ToastHelper;

import vallelor.CyteRoModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableCompletableObserver;

import brivanor.cardmanager.handlers.MemberCardDialogListener;

public final class CancelCouponObserver extends DisposableCompletableObserver {

    /**
     * The field is typed as the exchange listener, but both callbacks cast it to
     * CancelEventListener; the constructor only accepts that type, so the casts hold.
     */
    public final PointExchangeContract.ExchangeEventListener callback;

    public CancelCouponObserver(CouponDetailPresenter.CancelEventListener listener) {
        this.callback = listener;
    }

    @Override
    public void onComplete() {
        CouponDetailPresenter presenter = ((CouponDetailPresenter.CancelEventListener) this.callback).presenter;
        CouponDetailView view = presenter.view;
        ToastHelper.show(view.getContext(), view.getContext().getString(CouponStrings.cancel_successed));
        Activity activity = view.activity;
        // The toast is shown even when the view has no activity; only the finish call is skipped.
        if (activity != null) {
            activity.finish();
        }
        presenter.view.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        CouponDetailPresenter.CancelEventListener listener = (CouponDetailPresenter.CancelEventListener) this.callback;
        CouponDetailPresenter presenter = listener.presenter;
        AlertDialogHelper.showMessageDialog(presenter.view.getContext(), e.getMessage(),
                new MemberCardDialogListener(1));
        CouponDetailView couponDetailView = presenter.view;
        CyteRoModel coupon1 = listener.coupon;
        couponDetailView.bindCoupon(coupon1);
        couponDetailView.progressView.setVisibility(View.GONE);
    }
}
