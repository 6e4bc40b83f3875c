/*
 * Route entry with a fixed key, MemberLevelWebFragmentArgs as argument class and an empty item
 * list rebuilt on each read.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.MemberLevelWebFragmentArgs
import kotlin.reflect.KClass

object MemberLevelWebRouteSpec : KeyedItemSource {

    override val items: ArrayList<String>
        get() = ArrayList()

    override val liveData: KClass<*>
        get() = MemberLevelWebFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.MemberLevelWebFragment"
}
