/*
 * Route entry with a fixed key, RouteArgsContract as its argument class and an empty item list
 * rebuilt on each read.
 */
package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import kotlin.reflect.KClass

object AccountBindingRouteSpec : KeyedItemSource {

    override val items: ArrayList<String>
        get() = ArrayList()

    override val liveData: KClass<*>
        get() = RouteArgsContract::class

    override val key: String
        get() = "com.torlanix.base.router.args.AccountBindingActivity"
}
