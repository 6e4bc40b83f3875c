/*
 * Replaces a RouteInfo's routeArgs with a fresh Bundle that holds the wallet welcome args'
 * redirectUrl under the "redirectUrl" key.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class WalletWelcomeBundleWriter(
    private val args: WalletWelcomeActivityArgs,
) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.routeArgs = Bundle().apply {
            putArgIn<String>(args.redirectUrl, "redirectUrl")
        }
    }
}
