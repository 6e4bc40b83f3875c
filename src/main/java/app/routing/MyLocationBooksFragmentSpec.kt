/*
 * Describes the MyLocationBooksFragment destination, reporting RouteArgsContract as its argument
 * type and LoginInterceptor as its interceptor.
 */
package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass

object MyLocationBooksFragmentSpec : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.MyLocationBooksFragment"

    override val liveData: KClass<*>
        get() = RouteArgsContract::class

    /**
     * A fresh list is made per read, so edits to it are not kept.
     */
    override val items: ArrayList<String>
        get() = arrayListOf<String>(LoginInterceptor::class.java.getName())
}
