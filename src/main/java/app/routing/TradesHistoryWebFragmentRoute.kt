/*
 * Describes the trades history web destination: a fixed key, TradesHistoryWebFragmentArgs as its
 * argument class, and an items list naming LoginInterceptor.
 */
package app.routing

import androidx.compose.runtime.internal.StabilityInferred
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
object TradesHistoryWebFragmentRoute : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.TradesHistoryWebFragment"
    override val liveData: KClass<*>
        get() = TradesHistoryWebFragmentArgs::class
    override val items: ArrayList<String>
        get() {
            // Each read returns a new one-element list.
            return arrayListOf(
                LoginInterceptor::class.java.name
            )
        }
}
