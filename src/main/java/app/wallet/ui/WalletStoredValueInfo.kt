/*
 * Exposes stored-value wallet data as a WalletViewState, answering each getter straight from a
 * constructor field.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineMethod
import com.garravio.sdk.wallet.WalletCardType

data class WalletStoredValueInfo(
    private val token: String,
    private val page: PayOfflineMethod,
    private val shouldVerify: Boolean,
    private val shouldWelcome: Boolean,
    val id: String?,
    val idType: WalletCardType
) : WalletViewState() {
    override fun getPaymentInfo(): PayOfflineMethod = page

    /**
     * Availability follows shouldVerify.
     */
    override fun isAvailable(): Boolean = shouldVerify

    /**
     * Default status comes from shouldWelcome, and the title from token.
     */
    override fun isDefault(): Boolean = shouldWelcome

    override fun getTitle(): String = token
}
