/*
 * Picks how to open the shopping cart from ShoppingCartWebViewConfig, which is built anew on each
 * call, so the flags are read at call time. When the web view is on, every entry point uses the V2
 * route from buildShoppingCartRoute. Otherwise the code uses the cart scheme through
 * IntentNavigator, the login route, or the legacy ShoppingCartActivity route.
 * buildShoppingCartRoute binds the path argument and a login gate that adds the bottom animation
 * and, unless guest single mode is on, a LoginInterceptor.
 */
package router

import android.content.Context
import android.os.Bundle
import app.navigation.ActivityAction
import app.navigation3.IntentNavigator
import app.navigation3.PageRoutes
import app.promotion.StringRes2
import app.router3.RouteInfo
import app.routing.ShoppingCartActivityArgsBinder
import app.routing.ShoppingCartV2ArgBinder
import talvirel.CartPreviewPrefs
import com.torlanix.base.config.ShoppingCartWebViewConfig
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

class ShoppingCartNavigator(private val context: Context) {
    fun createCartAction(): ActivityAction {
        return if (ShoppingCartWebViewConfig(
                context
            ).isShoppingCartWebViewEnable
        ) {
            // The V2 route is given an empty path here and in the other web view branches.
            RouteNavigationAction(buildShoppingCartRoute(""))
        } else {
            // The !! throws if the builder returns null for the cart scheme string.
            IntentNavigator.IntentNavigatorBuilder(PageRoutes.resources.getString(
                StringRes2.scheme_shoppingcart
            ))
                .build()!!
        }
    }

    fun openShoppingCart() {
        if (ShoppingCartWebViewConfig(
                context
            ).isShoppingCartWebViewEnable
        ) {
            buildShoppingCartRoute("").navigateWithCallback(context, null)
        } else {
            // Without the web view, an enabled preview page or an existing login session opens the
            // cart scheme directly; otherwise the login route gets the cart scheme string and an
            // empty Bundle.
            val action: ActivityAction = if (CartPreviewPrefs.getInstance(context).isPreviewPageEnable) {
                IntentNavigator.IntentNavigatorBuilder(PageRoutes.resources.getString(
                    StringRes2.scheme_shoppingcart
                )).build()
            } else if (app.location.AccountGate.hasLoginSession()) {
                IntentNavigator.IntentNavigatorBuilder(PageRoutes.resources.getString(
                    StringRes2.scheme_shoppingcart
                )).build()
            } else {
                PageRoutes.loginRoute(
                    null,
                    PageRoutes.resources.getString(StringRes2.scheme_shoppingcart),
                    Bundle()
                )
            }
            action.navigate(context)
        }
    }

    fun openShoppingCartActivity(path: String?) {
        if (ShoppingCartWebViewConfig(
                context
            ).isShoppingCartWebViewEnable
        ) {
            buildShoppingCartRoute("").navigateWithCallback(context, null)
        } else {
            val args = ShoppingCartActivityArgs(path)
            // Looks up the legacy activity by its fully qualified path and binds the nullable path
            // argument before navigating.
            val route = NyRouter.findRouteByPath("com.torlanix.base.router.args.ShoppingCartActivity")
            route.applyExtras(ShoppingCartActivityArgsBinder(args))
            route.navigateWithCallback(context, null)
        }
    }

    fun buildShoppingCartRoute(path: String): RouteMeta {
        // isEnabledCartP1Guest decides whether the gate leaves out the LoginInterceptor.
        val isShoppingCartSingleMode = ShoppingCartWebViewConfig(
            context
        ).isEnabledCartP1Guest

        val routeArg = ShoppingCartV2Arg(path)

        // Returns the configured route without navigating, so callers must call
        // navigateWithCallback themselves.
        return NyRouter.findRouteByPath("com.torlanix.base.router.args.ShoppingCartV2").apply {
            applyExtras(ShoppingCartV2ArgBinder(routeArg))
            applyExtras(
                ShoppingCartLoginGate(
                    isShoppingCartSingleMode
                )
            )
        }
    }

    /**
     * Login gate for Shopping Cart V2.
     *
     * Adds the bottom enter animation and, unless [isShoppingCartSingleMode]
     * is true, attaches a [LoginInterceptor] to the route.
     */
    private class ShoppingCartLoginGate(private val isShoppingCartSingleMode: Boolean) :
        (RouteInfo) -> Unit {
        override fun invoke(routeMeta: RouteInfo) {
            with(routeMeta) {
                addRouteAction(BottomAnimationConfig)

                if (!isShoppingCartSingleMode) {
                    pendingRoutes.addAll(arrayOf<RouteInterceptor>(LoginInterceptor()))
                }
            }
        }
    }
}
