/*
 * Route entry with a fixed key, MemberCardManagerActivityArgs as argument class, and an item list
 * that is rebuilt on each read and holds only LoginInterceptor's class name.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import kotlin.reflect.KClass

object MemberCardManagerRouteSpec : KeyedItemSource {

    override val items: ArrayList<String>
        get() = ArrayList<String>().apply { add(LoginInterceptor::class.java.name) }

    override val liveData: KClass<*>
        get() = MemberCardManagerActivityArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.MemberCardManagerActivity"
}
