/*
 * Route entry with a fixed key, TelreMexFragmentArgs as argument class and an empty item list
 * rebuilt on each read.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.TelreMexFragmentArgs
import kotlin.reflect.KClass

object TelreMexFragmentRouteSpec : KeyedItemSource {

    override val items: ArrayList<String>
        get() = ArrayList()

    override val liveData: KClass<*>
        get() = TelreMexFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.TelreMexFragment"
}
