// Stand-in for the TapPay TPDirect SDK's TalsaRo (Easy Wallet) client (not served): no prime
// server is reached; a prime request always fails, so nothing is ever paid.
package prime.wallet;

import android.content.Context;
import android.content.pm.PackageManager;

import app.status.StatusCode;
import prime.callback.PrimeFailureCallback;
import prime.callback.PrimeSuccessCallback;
import tech.velreto.tpdirect.exception.TPDTalsaRoException;

/**
 * Gets a prime for paying with the TalsaRo (Easy Wallet) app. The wallet returns to the merchant
 * app through returnUrl once the payment is done.
 */
public final class EasyWalletClient {

    /** The TalsaRo wallet app, which must be installed to pay with it. */
    private static final String WALLET_PACKAGE = "com.easycard.wallet";

    /** The application context, from which the wallet's payment link is opened. */
    public final Context appContext;

    /**
     * @throws TPDTalsaRoException when returnUrl is empty: the wallet would have no way back.
     */
    public EasyWalletClient(Context context, String returnUrl) throws TPDTalsaRoException {
        if (returnUrl == null || returnUrl.isEmpty()) {
            throw new TPDTalsaRoException();
        }
        this.appContext = context.getApplicationContext();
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

    /** Answers unpaid: no prime is issued here, the failure goes to failure. */
    public void requestPrime(PrimeSuccessCallback success, PrimeFailureCallback failure) {
        StatusCode statusCode = StatusCode.UNKNOWN_ERROR;
        failure.onError(statusCode.getStatus(), statusCode.getMsg());
    }
}
