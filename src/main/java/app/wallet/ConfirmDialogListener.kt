package app.wallet

import android.content.DialogInterface
import app.wallet.ui.WalletResult

internal class ConfirmDialogListener(
    private val owner: ContextWalletLauncher,
) : DialogInterface.OnClickListener {

    /**
     * Sends a WalletResult with empty code, redirect URL and message to the listener, if one is set,
     * then dismisses the dialog.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.mListener?.invoke(
            WalletResult(resultCode = "", redirectUrl = "", errorMessage = "")
        )
        dialog?.dismiss()
    }
}
