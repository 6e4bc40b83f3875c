// Stand-in for the TapPay TPDirect SDK's Google Pay client (not served): it hands on to the
// play-services-wallet stand-in, where Google Pay cannot run (not ready; the sheet's result is an
// error), and sends no payment data to a prime server: nothing is ever paid.
package prime.wallet;

import android.app.Activity;

import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import app.status.StatusCode;
import prime.callback.PrimeFailureCallback;
import prime.callback.ReadyToPayCallback;

/**
 * Pays with Google Pay through the payment SDK: checks that Google Pay can be used, opens the
 * Google Pay sheet (its result comes back to the activity with request code 102), and turns the
 * payment data of that result into a prime.
 */
public final class GooglePayClient {

    /** The request code of the Google Pay sheet's activity result. */
    public static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 102;

    private final Activity activity;
    private final PaymentsClient paymentsClient;

    public GooglePayClient(Activity activity, GooglePayConfig config, PaymentOptions options) {
        this.activity = activity;
        TpdManager.getInstance(activity);
        int environment = TpdManager.getServerType() == Environment2.Production
                ? WalletConstants.ENVIRONMENT_PRODUCTION : WalletConstants.ENVIRONMENT_TEST;
        this.paymentsClient = Wallet.getPaymentsClient(activity,
                new Wallet.WalletOptions.Builder().setEnvironment(environment).build());
    }

    /** Tells the callback whether the payer can pay with Google Pay. */
    public void checkReadyToPay(final ReadyToPayCallback callback) {
        paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson("{}"))
                .addOnCompleteListener(task -> {
                    boolean ready = task.isSuccessful() && Boolean.TRUE.equals(task.getResult());
                    callback.onResult(ready ? "" : "Google Pay is not available", ready);
                });
    }

    /** Opens the Google Pay sheet for the transaction; its result comes to the activity. */
    public void requestPayment(TransactionInfo transactionInfo) {
        AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(PaymentDataRequest.fromJson("{}")),
                activity, LOAD_PAYMENT_DATA_REQUEST_CODE);
    }

    /** Answers unpaid: no prime is made of the payment data, the failure goes to failure. */
    public void processPaymentData(PaymentData paymentData, tappay.PrimeCallback success,
                                   PrimeFailureCallback failure) {
        StatusCode statusCode = StatusCode.UNKNOWN_ERROR;
        failure.onError(statusCode.getStatus(), statusCode.getMsg());
    }
}
