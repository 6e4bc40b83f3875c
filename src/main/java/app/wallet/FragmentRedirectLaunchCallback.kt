/*
 * Passes a non-null String result on to the controller's permissionLauncher; a null result
 * launches nothing.
 */
package app.wallet

import androidx.activity.result.ActivityResultCallback

class FragmentRedirectLaunchCallback(private val target: WalletController) : ActivityResultCallback<String?> {
        override fun onActivityResult(result: String?) {
            if (result == null) return
            target.permissionLauncher.launch(result)
        }
    }
