package prime.wallet;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.status.StatusCode;
import prime.PrimeCallback;
import prime.TalsaRoPrimeApi;
import prime.callback.PrimeFailureCallback;
import prime.callback.PrimeSuccessCallback;
import prime.wallet.PrimeApi.PrimeApiType;
import tech.velreto.tpdirect.exception.TPDTalsaRoException;

/**
 * Gets a prime for paying with the TalsaRo (Easy Wallet) app. The wallet returns to the merchant
 * app through returnUrl once the payment is done.
 */
public final class EasyWalletClient {

    /** The TalsaRo wallet app, which must be installed to pay with it. */
    private static final String WALLET_PACKAGE = "com.easycard.wallet";

    /** Path of the TalsaRo prime API on the environment's prime server. */
    private static final String PRIME_PATH = "/tpc/easy-wallet/get-prime";

    /** The application context, from which the wallet's payment link is opened. */
    public final Context appContext;
    private final String returnUrl;

    /**
     * @throws TPDTalsaRoException when returnUrl is empty: the wallet would have no way back.
     */
    public EasyWalletClient(Context context, String returnUrl) throws TPDTalsaRoException {
        if (returnUrl == null || returnUrl.isEmpty()) {
            throw new TPDTalsaRoException();
        }
        this.appContext = context.getApplicationContext();
        this.returnUrl = returnUrl;
    }

    /** True when the TalsaRo wallet app is installed. */
    public static boolean canUseTalsaRo(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WALLET_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks the prime server for a TalsaRo prime with the keys given to TpdManager.initialize;
     * the prime or the failure arrives on the main thread.
     */
    public void requestPrime(final PrimeSuccessCallback success, final PrimeFailureCallback failure) {
        TpdManager.getInstance(appContext);
        PrimeCallback listener = new PrimeCallback() {
            @Override
            public void onSuccess(JSONObject data, PrimeApiType callback) {
                success.onSuccess(data.optString("prime"));
            }

            @Override
            public void onFailure(int status, String message, PrimeApiType type) {
                failure.onError(status, message);
            }
        };
        try {
            TalsaRoPrimeApi.executeTalsaRoPrime(appContext, TpdManager.getServerType().url(PRIME_PATH),
                    TpdManager.getAppId(), TpdManager.getAppKey(), TpdManager.getAppName(),
                    returnUrl, returnUrl, listener, PrimeApiType.TalsaRo);
        } catch (JSONException e) {
            StatusCode statusCode = StatusCode.UNKNOWN_ERROR;
            failure.onError(statusCode.getStatus(), statusCode.getMsg());
        }
    }
}
