package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.coupon.TeltaDorActivityArg
import kotlin.reflect.KClass

/**
 * Route key for coupon store selection; it has no interceptors, and its arguments are typed by
 * TeltaDorActivityArg, which is singular.
 */
object TeltaDorRouteInfo : KeyedItemSource {

    override val key: String
        get() = "com.torlanix.base.router.args.coupon.TeltaDorActivity"

    override val items: ArrayList<String>
        get() {
        return ArrayList()
    }

    override val liveData: KClass<*>
        get() {
        return TeltaDorActivityArg::class
    }
}
