/*
 * Ties the content fragment holder activity route key to ContentRedirectActivityArgs as its
 * argument class, with no items.
 */
package app.routing

import androidx.compose.runtime.internal.StabilityInferred
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
object ContentFragmentHolderActivityRouteSpec : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.ContentFragmentHolderActivity"
    override val liveData: KClass<*>
        get() = ContentRedirectActivityArgs::class
    /**
     * Each read returns a fresh empty list, so nothing added to it survives.
     */
    override val items: ArrayList<String>
        get() = ArrayList()
}
