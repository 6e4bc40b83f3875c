/*
 * When the pending page returns, reopens the wallet action that matches the controller's exitPage,
 * then clears it. The returned Intent is never read.
 */
package app.wallet

import android.content.Intent
import androidx.activity.result.ActivityResultCallback

class FragmentPendingPageCallback(private val target: WalletController) : ActivityResultCallback<Intent?> {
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
            // Cleared even when nothing was launched, so a later result cannot replay an old page.
            target.exitPage = null
        }
    }
