/*
 * Builds routes to the product page activity. Each builder fills a ProductPageActivityArgs and
 * hands it to RouteMetaFactory. Normal pages are named by id, hidden pages by code, and the full
 * form takes every field. ProductPageRoutes exposes these as static methods, several of them
 * aliases of the same builder.
 */
package app.router.routes

import app.route.login.AppRoutes
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.RouteMeta

/**
 * Opens the page with isShoppingCart false.
 */
fun AppRoutes.productPageRoute(id: Int): RouteMeta {
    return productPageRouteById(id = id, isShoppingCart = false)
}

/**
 * A normal page is identified by id alone: no code, kind "Normal", no search text.
 */
fun AppRoutes.productPageRouteById(id: Int, isShoppingCart: Boolean): RouteMeta {
    val args = ProductPageActivityArgs(
        salePageCode = null,
        salePageId = id,
        salePageKindDef = "Normal",
        searchText = null,
        isShoppingCart = isShoppingCart,
    )
    return RouteMetaFactory.productPageActivityRoute(args)
}

/**
 * A hidden page is identified by its code, with id fixed at -1 and kind "Hidden".
 */
fun AppRoutes.hiddenProductPageRoute(code: String, isShoppingCart: Boolean): RouteMeta {
    val args = ProductPageActivityArgs(
        salePageCode = code,
        salePageId = -1,
        salePageKindDef = "Hidden",
        searchText = null,
        isShoppingCart = isShoppingCart,
    )
    return RouteMetaFactory.productPageActivityRoute(args)
}

/**
 * isShoppingCart has a default but is followed by the required kindDef, so Kotlin callers must
 * name kindDef to skip it.
 */
fun AppRoutes.productPageRouteFull(
    id: Int,
    code: String?,
    isShoppingCart: Boolean = false,
    kindDef: String?,
    searchText: String? = null,
): RouteMeta {
    val args = ProductPageActivityArgs(
        salePageCode = code,
        salePageId = id,
        salePageKindDef = kindDef,
        searchText = searchText,
        isShoppingCart = isShoppingCart,
    )
    return RouteMetaFactory.productPageActivityRoute(args)
}

/**
 * Static entry point to the product page builders above.
 */
object ProductPageRoutes {
    @JvmStatic
    fun productPageRoute(id: Int): RouteMeta = AppRoutes.productPageRoute(id)

    @JvmStatic
    fun productPageRouteById(id: Int, isShoppingCart: Boolean): RouteMeta = AppRoutes.productPageRouteById(id, isShoppingCart)

    /**
     * forSalePage and salePageRoute are aliases of productPageRouteById; forSalePage also lets
     * isShoppingCart default to false.
     */
    @JvmStatic
    @JvmOverloads
    fun forSalePage(id: Int, isShoppingCart: Boolean = false): RouteMeta = AppRoutes.productPageRouteById(id, isShoppingCart)

    @JvmStatic
    fun salePageRoute(id: Int, isShoppingCart: Boolean): RouteMeta = AppRoutes.productPageRouteById(id, isShoppingCart)

    @JvmStatic
    fun hiddenProductPageRoute(code: String, isShoppingCart: Boolean): RouteMeta = AppRoutes.hiddenProductPageRoute(code, isShoppingCart)

    @JvmStatic
    @JvmOverloads
    fun productPageRouteFull(
        id: Int,
        code: String?,
        isShoppingCart: Boolean = false,
        kindDef: String?,
        searchText: String? = null,
    ): RouteMeta = AppRoutes.productPageRouteFull(id, code, isShoppingCart, kindDef, searchText)

    /**
     * Same as productPageRouteFull with searchText left null.
     */
    @JvmStatic
    fun buildSalePageRoute(id: Int, code: String?, isShoppingCart: Boolean, kindDef: String?): RouteMeta =
        AppRoutes.productPageRouteFull(id, code, isShoppingCart, kindDef)
}
