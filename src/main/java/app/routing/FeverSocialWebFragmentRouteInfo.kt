/*
 * Describes the FeverSocialWebFragment route, with a fixed key and FeverSocialWebFragmentArgs as
 * its argument class.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import kotlin.reflect.KClass

object FeverSocialWebFragmentRouteInfo : KeyedItemSource {

    override val key: String
        get() = "com.torlanix.base.router.args.FeverSocialWebFragment"

    override val items: ArrayList<String>
        get() {
        // A new list is built on every read, so a caller that changes it does not affect later
        // reads. Its single entry is the class name of LoginInterceptor.
        val items = ArrayList<String>()
        items.add(LoginInterceptor::class.java.name)
        return items
    }

    override val liveData: KClass<*>
        get() {
        return FeverSocialWebFragmentArgs::class
    }
}
