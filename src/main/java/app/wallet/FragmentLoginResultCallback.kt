/*
 * Passes the login screen's WalletRedirectInfo result to the controller's handleDeepLink.
 */
package app.wallet

import androidx.activity.result.ActivityResultCallback

class FragmentLoginResultCallback(private val target: WalletController) : ActivityResultCallback<WalletRedirectInfo> {
        override fun onActivityResult(result: WalletRedirectInfo) {
            target.handleDeepLink(result)
        }
    }
