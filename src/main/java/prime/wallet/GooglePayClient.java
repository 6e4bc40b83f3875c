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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.status.StatusCode;
import cardinfo.CardInfo;
import prime.GooglePayPrimeApi;
import prime.PrimeCallback;
import prime.callback.PrimeFailureCallback;
import prime.callback.ReadyToPayCallback;
import prime.wallet.PrimeApi.PrimeApiType;

/**
 * Pays with Google Pay through the payment SDK: checks that Google Pay can be used, opens the
 * Google Pay sheet (its result comes back to the activity with request code 102), and turns the
 * payment data of that result into a prime.
 */
public final class GooglePayClient {

    /** The request code of the Google Pay sheet's activity result. */
    public static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 102;

    /** Path of the Google Pay prime API on the environment's prime server. */
    private static final String PRIME_PATH = "/tpc/google-pay/get-prime";

    private final Activity activity;
    private final GooglePayConfig config;
    private final PaymentOptions options;
    private final PaymentsClient paymentsClient;

    public GooglePayClient(Activity activity, GooglePayConfig config, PaymentOptions options) {
        this.activity = activity;
        this.config = config;
        this.options = options;
        TpdManager.getInstance(activity);
        int environment = TpdManager.getServerType() == Environment2.Production
                ? WalletConstants.ENVIRONMENT_PRODUCTION : WalletConstants.ENVIRONMENT_TEST;
        this.paymentsClient = Wallet.getPaymentsClient(activity,
                new Wallet.WalletOptions.Builder().setEnvironment(environment).build());
    }

    /** Tells the callback whether the payer can pay with one of the configured cards. */
    public void checkReadyToPay(final ReadyToPayCallback callback) {
        final JSONObject request;
        try {
            request = baseRequest().put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod()));
        } catch (JSONException e) {
            callback.onResult(e.getMessage(), false);
            return;
        }
        paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(request.toString()))
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful() && Boolean.TRUE.equals(task.getResult())) {
                        callback.onResult("", true);
                    } else {
                        Exception error = task.getException();
                        callback.onResult(error != null ? error.getMessage() : "Google Pay is not available", false);
                    }
                });
    }

    /** Opens the Google Pay sheet for the transaction. */
    public void requestPayment(TransactionInfo transactionInfo) {
        try {
            JSONObject transaction = new JSONObject()
                    .put("totalPriceStatus", transactionInfo.getTotalPriceStatus() == WalletConstants.TOTAL_PRICE_STATUS_FINAL
                            ? "FINAL" : "ESTIMATED")
                    .put("totalPrice", transactionInfo.getTotalPrice())
                    .put("currencyCode", transactionInfo.getCurrencyCode());
            JSONObject request = baseRequest()
                    .put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod()))
                    .put("transactionInfo", transaction)
                    .put("merchantInfo", new JSONObject().put("merchantName", TpdManager.getAppName()))
                    .put("emailRequired", options.isEmailRequired())
                    .put("shippingAddressRequired", options.isShippingAddressRequired());
            if (options.isShippingAddressRequired()) {
                request.put("shippingAddressParameters",
                        new JSONObject().put("phoneNumberRequired", options.isPhoneNumberRequired()));
            }
            AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(request.toString())),
                    activity, LOAD_PAYMENT_DATA_REQUEST_CODE);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends the payment token of the Google Pay result to the prime server; the prime and the
     * card it was paid with go to success, a failure to failure.
     */
    public void processPaymentData(PaymentData paymentData, final tappay.PrimeCallback success,
                                   final PrimeFailureCallback failure) {
        if (paymentData == null) {
            StatusCode statusCode = StatusCode.UNKNOWN_ERROR;
            failure.onError(statusCode.getStatus(), statusCode.getMsg());
            return;
        }
        PrimeCallback listener = new PrimeCallback() {
            @Override
            public void onSuccess(JSONObject data, PrimeApiType callback) {
                success.onTapPayResult(data.optString("prime"), CardInfo.fromJson(data.optJSONObject("card_info")));
            }

            @Override
            public void onFailure(int status, String message, PrimeApiType type) {
                failure.onError(status, message);
            }
        };
        try {
            String token = new JSONObject(paymentData.toJson())
                    .getJSONObject("paymentMethodData")
                    .getJSONObject("tokenizationData")
                    .getString("token");
            GooglePayPrimeApi.executeGooglePayPrime(activity, TpdManager.getServerType().url(PRIME_PATH),
                    TpdManager.getAppId(), TpdManager.getAppKey(), TpdManager.getAppName(),
                    token, listener, PrimeApiType.GooglePay);
        } catch (JSONException e) {
            StatusCode statusCode = StatusCode.SERVER_GET_WRONG_CONTENT;
            failure.onError(statusCode.getStatus(), statusCode.getMsg());
        }
    }

    private static JSONObject baseRequest() throws JSONException {
        return new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0);
    }

    /** A card payment method with the configured networks and auth methods, tokenized for the SDK's gateway. */
    private JSONObject cardPaymentMethod() throws JSONException {
        JSONArray networks = new JSONArray();
        for (CardNetwork network : config.cardNetworks) {
            networks.put(network.googlePayName);
        }
        JSONArray authMethods = new JSONArray();
        for (AuthMethod authMethod : config.authMethods) {
            authMethods.put(authMethod.googlePayName);
        }
        JSONObject tokenization = new JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", new JSONObject()
                        .put("gateway", "tappay")
                        .put("gatewayMerchantId", TpdManager.getAppName()));
        return new JSONObject()
                .put("type", "CARD")
                .put("parameters", new JSONObject()
                        .put("allowedAuthMethods", authMethods)
                        .put("allowedCardNetworks", networks))
                .put("tokenizationSpecification", tokenization);
    }
}
