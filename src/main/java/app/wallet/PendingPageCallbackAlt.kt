package app.wallet

import androidx.activity.result.ActivityResultCallback

class PendingPageCallbackAlt(private val target: WalletController) : ActivityResultCallback<String?> {
        override fun onActivityResult(result: String?) {
            // Maps the saved exit page to an action; modes other than Manage and PayOffline yield
            // null.
            target.exitPage?.let {
                when (it) {
                    WalletMode.Manage -> WalletAction.ManageAction
                    WalletMode.PayOffline -> WalletAction.PayCodeAction
                    else -> null
                }
            }?.let {
                target.viewModel.launch(it, true, false)
            }
            // Reset even when no action ran, so the next result starts clean.
            target.exitPage = null
        }
    }
