/*
 * Provides one shared, stateless RecommendationPayload through the static instance field rather
 * than creating new objects.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class DefaultWalletResult implements RecommendationPayload {
    public static final DefaultWalletResult instance = new DefaultWalletResult();
}
