/*
 * A wallet view state whose accessors return its own fields: page as payment info, shouldVerify as
 * availability, shouldWelcome as default, and token as title; payUrl is only a property.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineMethod

data class WalletUrlInfo(
    val token: String,
    val page: PayOfflineMethod,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
    val payUrl: String
) : WalletViewState() {
    override fun getPaymentInfo(): PayOfflineMethod = page
    override fun isAvailable(): Boolean = shouldVerify
    override fun isDefault(): Boolean = shouldWelcome
    override fun getTitle(): String = token
}
