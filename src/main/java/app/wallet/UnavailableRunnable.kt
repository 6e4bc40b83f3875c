/*
 * Shows a message dialog with the wallet-unavailable string in the owner's context, using
 * ConfirmDialogListener to notify the owner's listener and dismiss the dialog.
 */
package app.wallet

import app.dialogs.AlertDialogHelper
import app.promotion.StringRes2

internal class UnavailableRunnable(
    private val owner: ContextWalletLauncher,
) : Runnable {

    override fun run() {
        owner.context.let { context ->
            AlertDialogHelper.showMessageDialog(
                context,
                context.getString(StringRes2.wallet_current_unavailable),
                ConfirmDialogListener(owner)
            )
        }
    }
}
