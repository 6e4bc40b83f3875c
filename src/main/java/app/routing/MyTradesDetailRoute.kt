/*
 * Describes the trades detail destination: a fixed key, MyTradesDetailFragmentArgs as its argument
 * class, and an items list naming LoginInterceptor.
 */
package app.routing

import androidx.compose.runtime.internal.StabilityInferred
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
object MyTradesDetailRoute : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.MyTradesDetail"
    override val liveData: KClass<*>
        get() = MyTradesDetailFragmentArgs::class
    override val items: ArrayList<String>
        get() {
            // A new one-element list is built on every read.
            return arrayListOf(
                LoginInterceptor::class.java.name
            )
        }
}
