/*
 * Supplies the route entry for the MelnoLorWebFragment args path, naming LoginInterceptor for its
 * interceptor list and MelnoLorWebFragmentArgs as its argument class.
 */
package app.routing

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MelnoLorWebFragmentArgs
import app.sku.model.KeyedItemSource
import kotlin.reflect.KClass

object MelnoLorWebFragmentEntry : KeyedItemSource {
    override val items: ArrayList<String>
        get() {
        val items = ArrayList<String>()
        // The list is rebuilt on every read, and InterceptorNameCollector fills it from
        // LoginInterceptor's class.
        InterceptorNameCollector.addClassName(
            LoginInterceptor::class.java,
            "getName(...)",
            items,
        )
        return items
    }

    override val liveData: KClass<*>
        get() {
        return MelnoLorWebFragmentArgs::class
    }

    override val key: String
        get() {
        return "com.torlanix.base.router.args.MelnoLorWebFragment"
    }
}
