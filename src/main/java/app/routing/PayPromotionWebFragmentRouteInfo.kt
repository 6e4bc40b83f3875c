/*
 * Describes the PayPromotionWebFragment route with a fixed key and an empty items list, and
 * exposes PayPromotionWebFragmentArgs as its argument class.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import kotlin.reflect.KClass

object PayPromotionWebFragmentRouteInfo : KeyedItemSource {

    override val key: String
        get() = "com.torlanix.base.router.args.PayPromotionWebFragment"

    override val items: ArrayList<String>
        get() {
        return ArrayList()
    }

    override val liveData: KClass<*>
        get() {
        return PayPromotionWebFragmentArgs::class
    }
}
