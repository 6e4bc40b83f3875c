/*
 * Acts on a WalletResult by matching its resultCode to a WalletRedirectResult name. Redirect opens
 * the result's URL. DuplicatedLogin clears the login data and opens the login screen.
 */
package app.wallet

import android.content.Context
import app.modules.ModuleRegistry
import app.route.login.AppRoutes
import app.wallet.ui.WalletResult

class ResultActionHandler(private val owner: WalletController, private val context: Context) :
    (WalletResult) -> Unit {

    override fun invoke(result: WalletResult) {
        // The match ignores case, so "REDIRECT" finds Redirect. An unknown code gives null and
        // does nothing.
        val action = WalletRedirectResult.entries.find { it.name.equals(result.resultCode, true) }
        when (action) {
            WalletRedirectResult.Redirect -> {
                owner.openUrl(context, result.redirectUrl)
            }
            WalletRedirectResult.DuplicatedLogin -> {
                val service = ModuleRegistry.couponService.getEnabledState()
                service.clearLoginData()
                AppRoutes.loginMainRoute().navigate(context, null)
            }
            else -> {}
        }
    }
}
