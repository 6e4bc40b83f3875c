/*
 * Route entry with a fixed key, AddOnsDetailWebArgs as argument class and an empty item list
 * rebuilt on every access.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.AddOnsDetailWebArgs
import kotlin.reflect.KClass

object AddOnsDetailWebRouteSpec : KeyedItemSource {

    override val items: ArrayList<String>
        get() = ArrayList()

    override val liveData: KClass<*>
        get() = AddOnsDetailWebArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.AddOnsDetailWeb"
}
