/*
 * Function object that returns a new Bundle on each call, holding the coupon id and take-direct
 * flag under keys spelled like the properties.
 */
package app.route.login

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.putArgIn

class CouponTakeBundle(
    private val couponId: Long,
    private val isTakeDirect: Boolean
) : () -> Bundle {

    override fun invoke(): Bundle = Bundle().apply {
        putArgIn(Long::class.java, this@apply, couponId, "couponId")
        putArgIn(Boolean::class.java, this@apply, isTakeDirect, "isTakeDirect")
    }

}
