/*
 * Route entry with a fixed key, ScanResultActivityArgs as argument class and an empty item list
 * rebuilt on each read.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.ScanResultActivityArgs
import kotlin.reflect.KClass

object ScanResultRouteSpec : KeyedItemSource {

    override val items: ArrayList<String>
        get() = ArrayList()

    override val liveData: KClass<*>
        get() = ScanResultActivityArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.ScanResultActivity"
}
