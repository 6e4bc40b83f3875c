/*
 * Observer that hands each ReturnCode from an API call to an ApiCallback. On failure it first runs
 * the shared ErrorHandler and then passes the Throwable to the same callback.
 */
package app.shoppingcart;

import com.torlanix.data.model.apiresponse.ReturnCode;

import app.callback.ApiCallback;
import app.checkout.DaldeNexCallback;
import app.rx.ErrorHandler;
import app.rx.ResultObserver;

public final class ReturnCodeObserver extends ResultObserver {
    public final ApiCallback callback;

    public ReturnCodeObserver(DaldeNexCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onNext(Object result) {
        ReturnCode rc = (ReturnCode) result;
        ApiCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(rc);
        }
    }

    @Override
    public void onError(Throwable e) {
        // ErrorHandler runs before the null check, so errors reach it even when no callback is
        // set.
        ErrorHandler.handleError(e);
        ApiCallback callback = this.callback;
        if (callback != null) {
            callback.onError(e);
        }
    }
}
