/*
 * Describes the RegularOrderInstructionFragment route entry: no interceptor names, the general
 * RouteArgsContract as its argument class, and the args path as key. items is newly allocated on
 * each read.
 */
package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import kotlin.reflect.KClass

object RegularOrderInstructionFragmentEntry : KeyedItemSource {
    override val items: ArrayList<String>
        get() {
        val items = ArrayList<String>()
        return items
    }

    override val liveData: KClass<*>
        get() {
        return RouteArgsContract::class
    }

    override val key: String
        get() {
        return "com.torlanix.base.router.args.RegularOrderInstructionFragment"
    }
}
