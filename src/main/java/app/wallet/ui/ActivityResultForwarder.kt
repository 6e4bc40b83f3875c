package app.wallet.ui

import androidx.activity.result.ActivityResultCallback

// Forwards the activity result to the switcher's callback, if one is set
internal class ActivityResultForwarder(private val switcher: LocaleSwitcher) :
    ActivityResultCallback<WalletResult> {
    /**
     * With no onResult set, the result is dropped.
     */
    override fun onActivityResult(result: WalletResult) {
        switcher.onResult?.invoke(result)
    }
}
