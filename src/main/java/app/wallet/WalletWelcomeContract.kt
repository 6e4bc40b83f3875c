/*
 * Opens the wallet welcome screen with the input string as its argument and hands back the
 * REDIRECT_URL extra it returns.
 */
package app.wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.internal.StabilityInferred
import app.route.login.AppRoutes
import app.routing.walletWelcomeRoute
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import router.createIntent

@StabilityInferred(parameters = 1)
class WalletWelcomeContract : ActivityResultContract<String, String?>() {
    override fun createIntent(context: Context, input: String): Intent {
        return AppRoutes.walletWelcomeRoute(WalletWelcomeActivityArgs(input)).createIntent(context)
    }

    /**
     * The result code is not checked. A missing intent or extra yields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return intent?.getStringExtra("REDIRECT_URL")
    }
}
