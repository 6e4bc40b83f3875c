package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineMethod

/**
 * Request to open the wallet: the multipass of the wallet account, the first screen, whether the
 * passcode must be verified, and whether the welcome (logged-out) flow is shown.
 */
data class PayOfflineRequest(
    val walletId: String,
    val method: PayOfflineMethod,
    val authRequired: Boolean,
    val successFlag: Boolean,
) : WalletViewState() {
    override fun getPaymentInfo(): PayOfflineMethod = method

    override fun getTitle(): String = walletId

    override fun isAvailable(): Boolean = authRequired

    override fun isDefault(): Boolean = successFlag
}
