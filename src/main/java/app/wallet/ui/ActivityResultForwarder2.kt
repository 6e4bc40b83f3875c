package app.wallet.ui

import androidx.activity.result.ActivityResultCallback

class ActivityResultForwarder2(
    private val launcher: WalletResultLauncher
) : ActivityResultCallback<WalletResult> {
    /**
     * If no onResult callback is set, the result is dropped silently.
     */
    override fun onActivityResult(result: WalletResult) {
        launcher.onResult?.invoke(result)
    }
}
