package app.router.routes

import app.route.login.AppRoutes
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.RouteMeta

fun AppRoutes.productPageRoute(id: Int): RouteMeta {
    return productPageRouteById(id = id, isShoppingCart = false)
}

fun AppRoutes.productPageRouteById(id: Int, isShoppingCart: Boolean): RouteMeta {
    // Normal pages are found by id with no code or search text.
    val args = ProductPageActivityArgs(
        code = null,
        id = id,
        kindDef = "Normal",
        searchText = null,
        isShoppingCart = isShoppingCart,
    )
    return RouteMetaFactory.productPageActivityRoute(args)
}

/**
 * Hidden pages are found by code, so id is set to -1 and kindDef to "Hidden".
 */
fun AppRoutes.hiddenProductPageRoute(code: String, isShoppingCart: Boolean): RouteMeta {
    val args = ProductPageActivityArgs(
        code = code,
        id = -1,
        kindDef = "Hidden",
        searchText = null,
        isShoppingCart = isShoppingCart,
    )
    return RouteMetaFactory.productPageActivityRoute(args)
}

/**
 * kindDef is passed through unchecked, so the caller must supply a matching code or id.
 */
fun AppRoutes.productPageRouteFull(
    id: Int,
    code: String?,
    isShoppingCart: Boolean = false,
    kindDef: String?,
    searchText: String? = null,
): RouteMeta {
    val args = ProductPageActivityArgs(
        code = code,
        id = id,
        kindDef = kindDef,
        searchText = searchText,
        isShoppingCart = isShoppingCart,
    )
    return RouteMetaFactory.productPageActivityRoute(args)
}
