/*
 * Turns a TapPay prime failure into a GooglePayResponse and sends it through the held
 * JsiResultSender.
 */
package app.payment.googlepay;

import com.torlanix.nineyiwebview.core.receiver.JsiResultSender;

import payment.gateway.GooglePayResponse;
import payment.gateway.TapPayStatus;
import app.webview6.PaymentServiceProvider;

import prime.callback.PrimeFailureCallback;

public final class TapPayPrimeCallback implements PrimeFailureCallback {
    public final JsiResultSender presenter;

    public TapPayPrimeCallback(JsiResultSender presenter) {
        this.presenter = presenter;
    }

    /**
     * Status ERROR_NO_PRIME marks the failure; for status 3 and message "timeout" the text reads
     * "Tap pay get Prime failed: status 3 - timeout", with null in the third slot and TapPay as
     * provider.
     */
    @Override // prime.callback.PrimeFailureCallback
    public final void onError(int status, String message) {
        this.presenter.send(new GooglePayResponse(TapPayStatus.ERROR_NO_PRIME, "Tap pay get Prime failed: status " + status + " - " + message, null, PaymentServiceProvider.TapPay));
    }
}
