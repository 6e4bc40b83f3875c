/*
 * On return from the pending page, maps exitPage Manage or PayOffline to its wallet action and
 * relaunches it. Any other page, or none, launches nothing.
 */
package app.wallet

import android.content.Intent
import androidx.activity.result.ActivityResultCallback

class PendingPageCallback(private val target: WalletController) : ActivityResultCallback<Intent?> {
    override fun onActivityResult(result: Intent?) {
        target.exitPage?.let {
            when (it) {
                WalletMode.Manage -> WalletAction.ManageAction
                WalletMode.PayOffline -> WalletAction.PayCodeAction
                else -> null
            }
        }?.let {
            target.launch(it, true, false)
        }
        // Reset in every case, so the next result starts with no exit page.
        target.exitPage = null
    }
}
