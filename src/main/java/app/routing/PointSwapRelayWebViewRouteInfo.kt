/*
 * Describes the PointSwapRelayWebView route with a fixed key and no items. Unlike most route infos
 * in this package, its argument class is the general RouteArgsContract.
 */
package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import kotlin.reflect.KClass

object PointSwapRelayWebViewRouteInfo : KeyedItemSource {

    override val key: String
        get() = "com.torlanix.base.router.args.PointSwapRelayWebView"

    override val items: ArrayList<String>
        get() {
        return ArrayList()
    }

    override val liveData: KClass<*>
        get() {
        return RouteArgsContract::class
    }
}
