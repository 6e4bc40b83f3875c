/*
 * Describes the store stock query result destination as a KeyedItemSource: a fixed key,
 * StoreStockQueryResultFragmentArg as its argument class, and an empty items list.
 */
package app.routing

import androidx.compose.runtime.internal.StabilityInferred
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
object StoreStockQueryResultFragmentRoute : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.StoreStockQueryResultFragment"
    override val liveData: KClass<*>
        get() = StoreStockQueryResultFragmentArg::class
    override val items: ArrayList<String>
        get() = ArrayList()
}
