/*
 * Fallback WalletLauncher used when the wallet feature is off. Its launch only shows a short
 * "unavailable" toast. openUrl, the login listener and lifecycle binding do nothing, and
 * setCallback only stores a listener that nothing here calls.
 */
package app.wallet

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.image.ToastHelper
import app.wallet.ui.WalletResult

/**
 * 沒有打開 WalletController 會生效
 *
 * 如果實作 multipass token 要傳 activity 
 */
class ContextWalletLauncher(internal val context: Context) : WalletLauncher {

    internal var mListener: ((WalletResult) -> Unit)? = null

    override fun openUrl(context: Context, redirectUrl: String) {
    }

    override fun launch(pageType: WalletAction, shouldVerify: Boolean, shouldWelcome: Boolean) {
        // A non-Activity context offers no runOnUiThread, so in that case launch shows nothing.
        if (context is Activity){
            context.runOnUiThread {
                ToastHelper.toastShort(context, app.startup3.R.string.vendor91_toast_wallet_plugin_unavailable)
            }
        }
    }

    override fun setLoginListener(listener: (Boolean) -> Unit) {
    }

    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
    }

    override fun setCallback(listener: (WalletResult) -> Unit) {
        mListener = listener
    }
}
