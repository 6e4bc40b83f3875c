/*
 * Describes the O2OLocationListFragment route with a fixed key and an empty items list, and
 * exposes O2OLocationListFragmentArgs as its argument class.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import kotlin.reflect.KClass

object O2OLocationListRouteInfo : KeyedItemSource {

    override val key: String
        get() = "com.torlanix.base.router.args.O2OLocationListFragment"

    override val items: ArrayList<String>
        get() {
        return ArrayList()
    }

    override val liveData: KClass<*>
        get() {
        return O2OLocationListFragmentArgs::class
    }
}
