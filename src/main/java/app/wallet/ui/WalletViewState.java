/*
 * Describes one payment option for display: its offline payment method, title, and whether it is
 * available and the default.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garravio.sdk.wallet.PayOfflineMethod;

@StabilityInferred(parameters = 1)
public abstract class WalletViewState {
    public abstract PayOfflineMethod getPaymentInfo();

    public abstract String getTitle();

    public abstract boolean isAvailable();

    public abstract boolean isDefault();
}
