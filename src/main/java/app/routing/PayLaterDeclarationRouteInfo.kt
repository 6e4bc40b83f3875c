/*
 * Describes the PayLaterDeclarationFragment route with a fixed key and no items, and exposes
 * PayLaterDeclarationFragmentArgs as its argument class through liveData.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import kotlin.reflect.KClass

object PayLaterDeclarationRouteInfo : KeyedItemSource {

    override val key: String
        get() = "com.torlanix.base.router.args.PayLaterDeclarationFragment"

    override val items: ArrayList<String>
        get() {
        return ArrayList()
    }

    override val liveData: KClass<*>
        get() {
        return PayLaterDeclarationFragmentArgs::class
    }
}
