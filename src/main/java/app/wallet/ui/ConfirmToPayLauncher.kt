/*
 * Opens the confirm-to-pay wallet page on invoke, passing payload as token, label as payUrl,
 * showSubmit as shouldVerify and showBack as shouldWelcome to owner's launcher.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineMethod

internal class ConfirmToPayLauncher(
    private val owner: LocaleSwitcher,
    private val payload: String,
    private val label: String,
    private val showSubmit: Boolean,
    private val showBack: Boolean,
) : () -> Unit {
    override fun invoke() {
        owner.launcher.launch(
            WalletUrlInfo(
                token = payload,
                page = PayOfflineMethod.ConfirmToPay,
                shouldVerify = showSubmit,
                shouldWelcome = showBack,
                payUrl = label,
            )
        )
    }
}
