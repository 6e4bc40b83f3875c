/*
 * Supplies the RegularOrderFragment route entry. On every read it builds a new interceptor list,
 * which InterceptorNameCollector fills from LoginInterceptor's class.
 */
package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass

object RegularOrderFragmentEntry : KeyedItemSource {
    override val items: ArrayList<String>
        get() {
        val items = ArrayList<String>()
        InterceptorNameCollector.addClassName(
            LoginInterceptor::class.java,
            "getName(...)",
            items,
        )
        return items
    }

    /**
     * The argument class is the general RouteArgsContract rather than a route-specific args type.
     */
    override val liveData: KClass<*>
        get() {
        return RouteArgsContract::class
    }

    override val key: String
        get() {
        return "com.torlanix.base.router.args.RegularOrderFragment"
    }
}
