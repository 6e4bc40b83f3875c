/*
 * Describes the StampPointPageWebFragment destination: its router key,
 * StampPointPageWebFragmentArg as its argument class, and LoginInterceptor as its only interceptor
 * name.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.StampPointPageWebFragmentArg
import kotlin.reflect.KClass

object StampPointPageWebFragmentSpec : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.StampPointPageWebFragment"

    override val liveData: KClass<*>
        get() = StampPointPageWebFragmentArg::class

    /**
     * The list is rebuilt on every access.
     */
    override val items: ArrayList<String>
        get() = arrayListOf<String>(LoginInterceptor::class.java.getName())
}
