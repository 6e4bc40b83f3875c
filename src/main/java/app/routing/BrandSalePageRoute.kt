/*
 * Describes the brand sale page destination as a KeyedItemSource: a fixed key string,
 * BrandSalePageArg as its argument class, and an empty items list that is built anew on each read.
 */
package app.routing

import androidx.compose.runtime.internal.StabilityInferred
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.brands.BrandSalePageArg
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
object BrandSalePageRoute : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.brands.BrandSalePageActivity"
    override val liveData: KClass<*>
        get() = BrandSalePageArg::class
    override val items: ArrayList<String>
        get() = ArrayList()
}
