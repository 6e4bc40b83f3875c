package com.garravio.sdk.wallet

import app.wallet.ui.LocaleSwitcher
import app.wallet.ui.WalletUrlInfo

/**
 * Opens a wallet URL (e.g. a scanned payment code) in the wallet. The only wallet page that takes
 * a URL is ConfirmToPay, which reads it as its payment URL.
 */
internal class OpenWalletUrlAction(
    private val owner: LocaleSwitcher,
    private val walletUrl: String,
    private val token: String,
    private val shouldVerify: Boolean,
    private val shouldWelcome: Boolean,
) : () -> Unit {

    override fun invoke() {
        owner.launcher.launch(
            WalletUrlInfo(
                token = token,
                page = PayOfflineMethod.ConfirmToPay,
                shouldVerify = shouldVerify,
                shouldWelcome = shouldWelcome,
                payUrl = walletUrl,
            )
        )
    }
}
