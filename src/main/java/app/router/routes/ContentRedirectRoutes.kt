/*
 * Builds routes to the content fragment holder activity, which opens the fragment named by a key
 * with a bundle of arguments. It also builds the argument bundle for the TelreMex fragment.
 * ContentRedirectRoutes gives Java callers static, overloaded aliases that all end in
 * openContentRedirect, plus static forms of the bundle builder.
 */
package app.router.routes

import android.os.Bundle
import app.image.ShopKind
import app.order2.ListMode
import app.route.login.AppRoutes
import app.routing.ContentRedirectActivityArgsBinder
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

fun AppRoutes.openContentRedirect(
    key: String,
    bundle: Bundle = Bundle(),
): RouteMeta {
    // The key and bundle are bound into the route's extras.
    val args = ContentRedirectActivityArgs(key, bundle)
    val route = NyRouter.findRouteByPath("com.torlanix.ContentFragmentHolderActivity")
    route.applyExtras(ContentRedirectActivityArgsBinder(args))
    // The block is null, so InfoBlockAction adds no route action here.
    route.applyExtras(InfoBlockAction(null))

    return route
}

fun buildTelreMexBundle(
    categoryId: Int,
    listMode: ListMode? = null,
    orderBy: String? = null,
    categoryType: ShopKind = ShopKind.Shop,
): Bundle {
    // shopId is fixed at 0, and categoryType is Shop unless a caller passes another kind.
    return TelreMexFragmentArgs(
        categoryId = categoryId,
        categoryType = categoryType,
        listMode = listMode,
        orderBy = orderBy,
        shopId = 0,
    ).toBundle()
}

/**
 * Static entry point to the content-redirect builders above. The Int that several callers pass
 * after the bundle (tabIndex) does not reach the route: the content holder opens the fragment
 * named by key with the given bundle; a null bundle counts as an empty one.
 */
object ContentRedirectRoutes {
    /**
     * A null bundle is replaced with a new empty Bundle before the route is built.
     */
    @JvmStatic
    @JvmOverloads
    fun openContentRedirect(key: String, bundle: Bundle? = null, tabIndex: Int = 0): RouteMeta =
        AppRoutes.openContentRedirect(key, bundle ?: Bundle())

    /**
     * createRoute and buildRoute are plain aliases of openContentRedirect with the same defaults.
     */
    @JvmStatic
    @JvmOverloads
    fun createRoute(key: String, bundle: Bundle? = null, tabIndex: Int = 0): RouteMeta = openContentRedirect(key, bundle, tabIndex)

    @JvmStatic
    @JvmOverloads
    fun buildRoute(key: String, bundle: Bundle? = null, tabIndex: Int = 0): RouteMeta = openContentRedirect(key, bundle, tabIndex)

    /**
     * openFragment and build open the key with an empty bundle.
     */
    @JvmStatic
    fun openFragment(key: String): RouteMeta = openContentRedirect(key)

    @JvmStatic
    fun build(key: String): RouteMeta = openContentRedirect(key)

    @JvmStatic
    @JvmOverloads
    fun buildTelreMexBundle(
        categoryId: Int,
        listMode: ListMode? = null,
        orderBy: String? = null,
        categoryType: ShopKind = ShopKind.Shop,
    ): Bundle = app.router.routes.buildTelreMexBundle(categoryId, listMode, orderBy, categoryType)

    /**
     * Uses the defaults: no list mode, no order and the Shop kind, so only the category id varies.
     */
    @JvmStatic
    fun telreMexArgs(categoryId: Int): Bundle = buildTelreMexBundle(categoryId)
}
