/*
 * Route entry with a fixed key, RouteArgsContract as argument class (as AccountBindingRouteSpec
 * also uses) and a fresh item list holding LoginInterceptor's class name.
 */
package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass

object MemberLoyaltyPointRouteSpec : KeyedItemSource {

    override val items: ArrayList<String>
        get() = ArrayList<String>().apply { add(LoginInterceptor::class.java.name) }

    override val liveData: KClass<*>
        get() = RouteArgsContract::class

    override val key: String
        get() = "com.torlanix.base.router.args.MemberLoyaltyPoint"
}
