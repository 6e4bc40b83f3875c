/*
 * Opens the login screen through the router, passing the input string as the redirect URL. The
 * extras the screen returns become a WalletRedirectInfo.
 */
package app.wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.internal.StabilityInferred
import app.router3.RoutingIds
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import router.createIntent

@StabilityInferred(parameters = 1)
class LoginRedirectContract : ActivityResultContract<String, WalletRedirectInfo>() {
    override fun createIntent(context: Context, input: String): Intent {
        val routeMeta = NyRouter.findRouteByResId(RoutingIds.routingLoginMainActivity)
        // The route arguments must be set before createIntent, or the intent would carry no
        // redirect URL.
        routeMeta.applyExtras { routeArgs = LoginMainActivityArgs(redirectUrl = input).buildBundle() }
        return routeMeta.createIntent(context)
    }

    /**
     * The result code is ignored. A null intent or missing extras give shouldWelcome false,
     * shouldVerify true and redirectUrl null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): WalletRedirectInfo {
        val showWelcome = intent?.getBooleanExtra("SHOULD_WELCOME", false) ?: false
        val shouldVerify = intent?.getBooleanExtra("SHOULD_VERIFY", true) ?: true
        val redirectUrl = intent?.getStringExtra("REDIRECT_URL")

        return WalletRedirectInfo(shouldWelcome = showWelcome, shouldVerify = shouldVerify, redirectUrl = redirectUrl)
    }
}
