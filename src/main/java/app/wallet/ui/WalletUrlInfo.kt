package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineMethod

/**
 * Adapts the URL details to the view-state contract by remapping properties.
 */
data class WalletUrlInfo(
    val token: String,
    val page: PayOfflineMethod,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
    val payUrl: String
) : WalletViewState() {
    override val paymentInfo: PayOfflineMethod
        get() = page
    /**
     * Availability is taken directly from the verify flag.
     */
    override val isAvailable: Boolean
        get() = shouldVerify
    /**
     * The default flag is backed by the welcome flag.
     */
    override val isDefault: Boolean
        get() = shouldWelcome
    override val title: String
        get() = token
}
