package common;

import androidx.compose.runtime.internal.StabilityInferred;
import app.wallet.ui.RecommendationPayload;

/**
 * Recommendation data of a type the app does not know, or that could not be read.
 */
@StabilityInferred(parameters = 1)
public final class WalletResultEmpty implements RecommendationPayload {
    public static final WalletResultEmpty INSTANCE = new WalletResultEmpty();
}
