/*
 * Route entry pairing a fixed key with AccumulativeConsumptionWebFragmentArgs as argument class;
 * its item list is empty and rebuilt on each read.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.AccumulativeConsumptionWebFragmentArgs
import kotlin.reflect.KClass

object AccumulativeConsumptionWebRouteSpec : KeyedItemSource {

    override val items: ArrayList<String>
        get() = ArrayList()

    override val liveData: KClass<*>
        get() = AccumulativeConsumptionWebFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.AccumulativeConsumptionWebFragment"
}
