/*
 * Route entry with a fixed key, ShoppingCartActivityArgs as argument class and an item list,
 * rebuilt on each read, containing only LoginInterceptor's class name.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import kotlin.reflect.KClass

object ShoppingCartRouteSpec : KeyedItemSource {

    override val items: ArrayList<String>
        get() = ArrayList<String>().apply { add(LoginInterceptor::class.java.name) }

    override val liveData: KClass<*>
        get() = ShoppingCartActivityArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.ShoppingCartActivity"
}
