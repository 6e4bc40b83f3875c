/*
 * Describes the virtual product destination: a fixed key, VirtualProductArgs as its argument
 * class, and an items list naming LoginInterceptor.
 */
package app.routing

import androidx.compose.runtime.internal.StabilityInferred
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
object VirtualProductRoute : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
    override val liveData: KClass<*>
        get() = VirtualProductArgs::class
    override val items: ArrayList<String>
        get() {
            // Each read returns a new one-element list.
            return arrayListOf(
                LoginInterceptor::class.java.name
            )
        }
}
