/*
 * A route source keyed by a fixed args string and typed by RouteArgsContract. Its only item is
 * LoginInterceptor's class name, and each read of items builds a new list.
 */
package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass

object MemberBindCardFragmentRoute : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.MemberBindCardFragment"

    override val liveData: KClass<RouteArgsContract>
        get() = RouteArgsContract::class

    override val items: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
}
