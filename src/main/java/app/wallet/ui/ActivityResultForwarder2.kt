/*
 * Forwards each WalletResult to the LocaleSwitcher's onResult callback, read at delivery time, so
 * nothing happens while that callback is null.
 */
package app.wallet.ui

import androidx.activity.result.ActivityResultCallback

internal class ActivityResultForwarder2(
    private val launcher: LocaleSwitcher
) : ActivityResultCallback<WalletResult> {
    override fun onActivityResult(result: WalletResult) {
        launcher.onResult?.invoke(result)
    }
}
