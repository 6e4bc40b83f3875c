package webview.redirect

import android.webkit.WebResourceRequest
import com.garravio.sdk.wallet.PayOfflineMethod
import app.webview6.ControllerScope
import app.webview3.WebRequestFilter
import app.wallet.WalletAction
import app.wallet.WalletLauncher

/**
 * Launches a wallet action for URLs that PayOfflineMethod.fromUrl recognises, and lets every
 * other URL load in the web view.
 */
class RedirectUrlOverrider(private val controller: RedirectHost) : WebRequestFilter {

    override fun shouldOverrideUrl(
        controllerScope: ControllerScope,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url?.toString()
        // A null request or URL becomes an empty string for matching, while the action still
        // receives the nullable url.
        val urlString = url.orEmpty()
        val method = PayOfflineMethod.fromUrl(urlString)
        if (method != null) {
            WalletLauncher.WalletLauncherActions.launchAction(
                controller.launcher,
                WalletAction.OpenUrl(url)
            )
            return true
        }
        return false
    }
}
