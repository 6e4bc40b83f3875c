package app.wallet.ui

import com.garravio.sdk.wallet.ErrorHostFragment

/**
 * Shows the verify error dialog for a wallet error.
 */
class DialogTypeHandler(
    private val fragment: ErrorHostFragment
) : (WalletError<*>) -> Unit {
    override fun invoke(dialogType: WalletError<*>) {
        val activity = fragment.requireActivity()
        activity.showVerifyErrorDialog(
            dialogType = dialogType.getInfo() as ErrorDialogType,
            walletErrorCode = dialogType.getWalletErrorCode()
        )
    }
}
