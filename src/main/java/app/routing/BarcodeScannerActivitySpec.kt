/*
 * Describes the BarcodeScannerActivity destination for the router: its key, RouteArgsContract as
 * its argument type, and BarcodeScannerLoginInterceptor as its one interceptor.
 */
package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.BarcodeScannerLoginInterceptor
import kotlin.reflect.KClass

object BarcodeScannerActivitySpec : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.BarcodeScannerActivity"

    override val liveData: KClass<*>
        get() = RouteArgsContract::class

    /**
     * The list is built anew on each read, so a caller's changes to it are not kept.
     */
    override val items: ArrayList<String>
        get() = arrayListOf<String>(BarcodeScannerLoginInterceptor::class.java.getName())
}
