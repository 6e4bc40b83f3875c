/*
 * Forwards a non-null String result to the controller's permissionLauncher; null launches nothing.
 */
package app.wallet

import androidx.activity.result.ActivityResultCallback

class RedirectLaunchCallback(private val target: WalletController) : ActivityResultCallback<String?> {
    override fun onActivityResult(result: String?) {
        if (result == null) return
        target.permissionLauncher.launch(result)
    }
}
