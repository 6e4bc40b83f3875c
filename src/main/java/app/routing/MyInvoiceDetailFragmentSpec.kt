/*
 * Describes the MyInvoiceDetailFragment destination: its router key, MyInvoiceDetailFragmentArgs
 * as its argument class, and LoginInterceptor as its one interceptor name.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import kotlin.reflect.KClass

object MyInvoiceDetailFragmentSpec : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.MyInvoiceDetailFragment"

    override val liveData: KClass<*>
        get() = MyInvoiceDetailFragmentArgs::class

    /**
     * A new single-element list is made on every read.
     */
    override val items: ArrayList<String>
        get() = arrayListOf<String>(LoginInterceptor::class.java.getName())
}
