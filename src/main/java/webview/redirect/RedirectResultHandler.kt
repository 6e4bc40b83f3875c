package webview.redirect

import android.app.Activity
import com.torlanix.base.router.args.MyTradesOrderArgs
import app.modules.ModuleRegistry
import app.navigation3.PageRoutes
import app.router.routes.WebRoutes
import app.wallet.ui.WalletResult
import app.wallet.WalletRedirectResult

/**
 * Opens the page that fits the wallet result, then finishes the activity.
 */
class RedirectResultHandler(private val host: RedirectHost, private val activity: Activity) : (WalletResult) -> Unit {

    /**
     * The result code is matched against WalletRedirectResult names ignoring case, and an unknown
     * code takes the else branch.
     */
    override fun invoke(walletResult: WalletResult) {
        val redirectResult = WalletRedirectResult.values()
            .find { it.name.equals(walletResult.resultCode, true) }
        val url = walletResult.redirectUrl

        when (redirectResult) {
            WalletRedirectResult.Redirect ->
                host.launcher.openUrl(activity, url)

            // A duplicated login resets the coupon settings before launching them.
            WalletRedirectResult.DuplicatedLogin ->
                ModuleRegistry.getInstance().couponSettings().apply {
                    reset()
                    launch(activity)
                }

            else -> {
                // With no redirect URL the order list opens, otherwise the shopping cart pay-ready
                // page opens for that URL.
                if (url.isEmpty()) {
                    WebRoutes.from(MyTradesOrderArgs(null).toBundle(), "com.torlanix.base.router.args.MyTradesOrder")
                        .start(activity, null)
                } else {
                    PageRoutes.shoppingCartPayReady(url).start(activity)
                }
            }
        }
        // Runs after every branch, so the activity always closes once a page has been started.
        activity.finish()
    }
}
