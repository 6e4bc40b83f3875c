package common;

import androidx.compose.runtime.internal.StabilityInferred;
import app.wallet.ui.WalletResult2;

/**
 * Recommendation data of a type the app does not know, or that could not be read.
 */
@StabilityInferred(parameters = 1)
public final class WalletResultEmpty implements WalletResult2 {
    public static final WalletResultEmpty INSTANCE = new WalletResultEmpty();
}
