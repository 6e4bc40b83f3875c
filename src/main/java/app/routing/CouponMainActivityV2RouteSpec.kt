/*
 * Ties the CouponMainActivityV2 route key to its argument class, CouponMainActivityV2Arg, and
 * lists no items.
 */
package app.routing

import androidx.compose.runtime.internal.StabilityInferred
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
object CouponMainActivityV2RouteSpec : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.coupon.CouponMainActivityV2"
    override val liveData: KClass<*>
        get() = CouponMainActivityV2Arg::class
    /**
     * Each read builds a new empty list, so items added to it are dropped.
     */
    override val items: ArrayList<String>
        get() = ArrayList()
}
