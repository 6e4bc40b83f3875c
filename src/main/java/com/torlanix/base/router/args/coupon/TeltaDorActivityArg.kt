/*
 * Holds a coupon id and coupon type for the TeltaDorActivity route, rebuilt from a Bundle.
 */
package com.torlanix.base.router.args.coupon

import android.os.Bundle
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs as RouteArgs

class TeltaDorActivityArg(
    val couponId: Long,
    val couponType: CouponType?,
) : RouteArgs {
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): TeltaDorActivityArg {
            // A missing couponId becomes 0L, and a missing couponType string reaches
            // CouponType.from as an empty string, unlike CouponMainActivityV2Arg, which uses
            // valueOf.
            return TeltaDorActivityArg(
                couponId = bundle.getOptionalArg(Long::class.java, "couponId")
                    ?: 0L,
                couponType = CouponType.from(
                    bundle.getOptionalArg(String::class.java, "couponType") ?: "",
                ),
            )
        }
    }
}
