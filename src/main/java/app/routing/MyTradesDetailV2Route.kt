/*
 * Shares its argument class and items with MyTradesDetailRoute, but its key ends in V2, so the two
 * routes are told apart by key alone.
 */
package app.routing

import androidx.compose.runtime.internal.StabilityInferred
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
object MyTradesDetailV2Route : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.MyTradesDetailV2"
    override val liveData: KClass<*>
        get() = MyTradesDetailFragmentArgs::class
    override val items: ArrayList<String>
        get() {
            // A new list is built on each read.
            return arrayListOf(
                LoginInterceptor::class.java.name
            )
        }
}
