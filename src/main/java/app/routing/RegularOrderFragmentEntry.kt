package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass

/**
 * Route entry guarded by LoginInterceptor; it uses the generic RouteArgsContract rather than a
 * dedicated args class.
 */
object RegularOrderFragmentEntry : KeyedItemSource {
    override fun getItems(): ArrayList<String> {
        val items = ArrayList<String>()
        InterceptorNameCollector.addClassName(
            LoginInterceptor::class.java,
            "getName(...)",
            items,
        )
        return items
    }

    override fun getLiveData(): KClass<*> {
        return RouteArgsContract::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.RegularOrderFragment"
    }
}
