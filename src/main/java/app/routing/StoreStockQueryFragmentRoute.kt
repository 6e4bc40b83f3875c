/*
 * Describes the store stock query destination as a KeyedItemSource: a fixed key,
 * StoreStockQueryFragmentArg as its argument class, and an empty items list.
 */
package app.routing

import androidx.compose.runtime.internal.StabilityInferred
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
object StoreStockQueryFragmentRoute : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.StoreStockQueryFragment"
    override val liveData: KClass<*>
        get() = StoreStockQueryFragmentArg::class
    override val items: ArrayList<String>
        get() = ArrayList()
}
