/*
 * Describes the trades order destination: a fixed key, MyTradesOrderArgs as its argument class,
 * and an items list naming LoginInterceptor.
 */
package app.routing

import androidx.compose.runtime.internal.StabilityInferred
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesOrderArgs
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
object MyTradesOrderRoute : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.MyTradesOrder"
    override val liveData: KClass<*>
        get() = MyTradesOrderArgs::class
    override val items: ArrayList<String>
        get() {
            // A fresh list is built on every read.
            return arrayListOf(
                LoginInterceptor::class.java.name
            )
        }
}
