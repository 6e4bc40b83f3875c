package app.stripe;

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;

/**
 * Google Pay launcher callback that does nothing.
 */
public final class GooglePayReadyCallback implements GooglePayPaymentMethodLauncher.ReadyCallback {
    /**
     * The readiness result is dropped; nothing happens whether ready is true or false.
     */
    @Override
    public void onReady(boolean ready) {
    }
}
