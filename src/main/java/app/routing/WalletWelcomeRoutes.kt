package app.routing

import app.route.login.AppRoutes
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * The route of the wallet welcome screen (registered under WalletWelcomeRouteInfo's key), carrying
 * the redirect URL the screen goes on to.
 */
fun AppRoutes.walletWelcomeRoute(args: WalletWelcomeActivityArgs): RouteMeta {
    val routeMeta = NyRouter.findRouteByPath(WalletWelcomeRouteInfo.key)
    routeMeta.applyExtras(WalletWelcomeBundleWriter(args))
    return routeMeta
}
