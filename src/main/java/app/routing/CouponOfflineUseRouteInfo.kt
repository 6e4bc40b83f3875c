/*
 * Describes the route keyed by the CouponOfflineUse string. It has no items and exposes
 * CouponOfflineUseActivityArgs as its argument class through liveData.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import kotlin.reflect.KClass

object CouponOfflineUseRouteInfo : KeyedItemSource {

    override val key: String
        get() = "com.torlanix.module.coupon.router.CouponOfflineUse"

    override val items: ArrayList<String>
        get() {
        return ArrayList()
    }

    override val liveData: KClass<*>
        get() {
        return CouponOfflineUseActivityArgs::class
    }
}
