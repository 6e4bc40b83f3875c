/*
 * Ties the brand list fragment route key to its argument class, BrandListFragmentArg, and lists no
 * items.
 */
package app.routing

import androidx.compose.runtime.internal.StabilityInferred
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.brands.BrandListFragmentArg
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
object BrandListFragmentRouteSpec : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.brands.BrandListFragment"
    override val liveData: KClass<*>
        get() = BrandListFragmentArg::class
    /**
     * Each read builds a new empty list, so anything added to it is not kept.
     */
    override val items: ArrayList<String>
        get() = ArrayList()
}
