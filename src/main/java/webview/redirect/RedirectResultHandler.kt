package webview.redirect

import android.app.Activity
import com.torlanix.base.router.args.MyTradesOrderArgs
import app.modules.ModuleRegistry
import app.navigation3.PageRoutes
import app.route.login.AppRoutes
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

            // A duplicated login logs out first, then opens login, so the new session starts
            // from a signed-out state.
            WalletRedirectResult.DuplicatedLogin -> {
                ModuleRegistry.couponService.getEnabledState().clearLoginData()
                AppRoutes.loginMainRoute().navigate(activity, null)
            }

            else -> {
                // With no redirect URL the order list opens, otherwise the shopping cart pay-ready
                // page opens for that URL.
                if (url.isEmpty()) {
                    WebRoutes.from(MyTradesOrderArgs(null).toBundle(), "com.torlanix.base.router.args.MyTradesOrder")
                        .navigate(activity, null)
                } else {
                    PageRoutes.shoppingCartPayReadyRoute(url).navigate(activity)
                }
            }
        }
        // Runs after every branch, so the activity always closes once a page has been started.
        activity.finish()
    }
}
