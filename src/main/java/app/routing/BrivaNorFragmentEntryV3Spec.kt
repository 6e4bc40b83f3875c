/*
 * Describes the BrivaNorFragmentEntryV3 destination with RouteArgsContract as its argument type
 * and LoginInterceptor as its only interceptor.
 */
package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass

object BrivaNorFragmentEntryV3Spec : KeyedItemSource {
    /**
     * The key is the args package followed by the destination name, the same pattern the other
     * specs use.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.BrivaNorFragmentEntryV3"

    override val liveData: KClass<*>
        get() = RouteArgsContract::class

    override val items: ArrayList<String>
        get() = arrayListOf<String>(LoginInterceptor::class.java.getName())
}
