package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineMethod
import com.garravio.sdk.wallet.WalletCardType

data class WalletStoredValueInfo(
    private val token: String,
    private val page: PayOfflineMethod,
    private val shouldVerify: Boolean,
    private val shouldWelcome: Boolean,
    private val id: String?,
    private val idType: WalletCardType
) : WalletViewState() {
    /**
     * Properties are remapped rather than passed through: availability comes from shouldVerify,
     * default from shouldWelcome, and the title from token.
     */
    override val paymentInfo: PayOfflineMethod
        get() = page

    override val isAvailable: Boolean
        get() = shouldVerify

    override val isDefault: Boolean
        get() = shouldWelcome

    override val title: String
        get() = token
}
