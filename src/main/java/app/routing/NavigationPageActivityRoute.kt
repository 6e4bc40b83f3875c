/*
 * Describes the navigation page destination as both a KeyedItemSource and a QuantityRange: a fixed
 * key, RouteArgsContract as its argument class, and an empty items list.
 */
package app.routing

import androidx.compose.runtime.internal.StabilityInferred
import app.resource.ids.AnimRes
import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import app.sku.model.QuantityRange
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
object NavigationPageActivityRoute : KeyedItemSource, QuantityRange {
    override val key: String
        get() = "com.torlanix.base.router.args.NavigationPageActivity"
    /**
     * The QuantityRange pair holds AnimRes ids: activity_enter_left here and none_anim below.
     */
    override val minQty: Int
        get() = AnimRes.activity_enter_left
    override val maxQty: Int
        get() = AnimRes.none_anim
    override val liveData: KClass<*>
        get() = RouteArgsContract::class
    override val items: ArrayList<String>
        get() = ArrayList()
}
