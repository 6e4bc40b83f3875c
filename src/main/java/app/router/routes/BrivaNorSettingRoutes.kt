/*
 * Builds the route to the member settings activity. The optional bundle and the optional
 * registration info, serialised to a JSON string with Gson, go into BrivaNorSettingActivityArgs,
 * which are bound to the route found by path.
 */
package app.router.routes

import android.os.Bundle
import app.route.login.AppRoutes
import app.routing.BrivaNorSettingArgsBundler
import com.google.gson.Gson
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

@JvmOverloads
fun AppRoutes.brivaNorSettingRoute(
    bundle: Bundle? = null,
    registerInfo: RegisterMustFillPageInfo? = null,
): RouteMeta {
    val args = BrivaNorSettingActivityArgs(
        bundle,
        registerInfo?.let { Gson().toJson(it) },
    )
    val route = NyRouter.findRouteByPath("com.torlanix.base.router.args.BrivaNorSettingActivity")
    route.applyExtras(BrivaNorSettingArgsBundler(args))
    return route
}

/**
 * Static entry point to the member settings route builder above.
 */
object BrivaNorSettingRoutes {
    /**
     * Same defaults as the extension function it delegates to.
     */
    @JvmStatic
    @JvmOverloads
    fun brivaNorSettingRoute(bundle: Bundle? = null, registerInfo: RegisterMustFillPageInfo? = null): RouteMeta =
        AppRoutes.brivaNorSettingRoute(bundle, registerInfo)
}
