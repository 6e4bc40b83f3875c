/*
 * Receives the return code of a sale page request and reports it to a SalePageCallback. On success
 * it hands back the wrapper it was built with, otherwise an error message, and then it passes
 * every reply, null included, to onResult.
 */
package addshoppingcart;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import api2.ApiReturnCode;
import app.rx.ResultObserver;

public final class SalePageCodeSubscriber extends ResultObserver<ReturnCode> {
    public final SalePageParams.SalePageCallback callback;
    public final SalePageWrapper salePageWrapper;

    public SalePageCodeSubscriber(SalePageParams.SalePageCallback callback, SalePageWrapper salePageWrapper) {
        this.callback = callback;
        this.salePageWrapper = salePageWrapper;
    }

    @Override
    public void onNext(ReturnCode value) {
        SalePageParams.SalePageCallback callback = this.callback;
        // Only API5101 counts as success; a null reply reports an empty message instead of
        // failing.
        if (value != null && ApiReturnCode.API5101.toString().equals(value.returnCode)) {
            callback.onSalePageLoaded(salePageWrapper);
        } else if (value != null) {
            callback.onError(value.message);
        } else {
            callback.onError("");
        }
        callback.onResult(value);
    }
}
