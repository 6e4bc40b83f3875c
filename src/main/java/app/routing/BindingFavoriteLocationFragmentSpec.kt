/*
 * Describes the BindingFavoriteLocationFragment destination: its router key,
 * BindingFavoriteLocationFragmentArgs as its argument class, and LoginInterceptor as its single
 * interceptor.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import kotlin.reflect.KClass

object BindingFavoriteLocationFragmentSpec : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.BindingFavoriteLocationFragment"

    override val liveData: KClass<*>
        get() = BindingFavoriteLocationFragmentArgs::class

    /**
     * Holds the class name as a string, not an instance, and a fresh list is made on every read.
     */
    override val items: ArrayList<String>
        get() = arrayListOf<String>(LoginInterceptor::class.java.getName())
}
