/*
 * Bundles the options the new coupon center screen opens with and rebuilds them from a Bundle. Tab
 * and coupon type are stored as enum constant names, the link source as its value string, and the
 * other fields as their own types.
 */
package com.torlanix.base.router.args.coupon

import android.os.Bundle
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import app.coupon.CouponPage
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs as RouteArgs

/**
 * Every field except tab is nullable and defaults to null, so callers can pass only a prefix, as
 * CouponRouteBuilder does with tab and couponType.
 */
class CouponMainActivityV2Arg(
    val tab: CouponPage = CouponPage.CouponList,
    val couponType: CouponType? = null,
    val customTypeId: Long? = null,
    val channel: CouponChannel? = null,
    val customCatalogId: Long? = null,
    val sort: CouponSort? = null,
    val urlSource: CouponLinkSource? = null,
    val urlCouponCode: String? = null,
) : RouteArgs {
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): CouponMainActivityV2Arg {
            // valueOf throws IllegalArgumentException when the stored string names no constant, so
            // tab and couponType must hold exact enum names. A missing tab falls back to
            // CouponList.
            return CouponMainActivityV2Arg(
                tab = bundle.getOptionalArg(String::class.java, "tab")
                    ?.let { CouponPage.valueOf(it) }
                    ?: CouponPage.CouponList,
                couponType = bundle.getOptionalArg(String::class.java, "couponType")
                    ?.let { CouponType.valueOf(it) },
                customTypeId = bundle.getOptionalArg(Long::class.java, "customTypeId"),
                channel = bundle.getOptionalArg(CouponChannel::class.java, "channel"),
                customCatalogId = bundle.getOptionalArg(Long::class.java, "customCatalogId"),
                sort = bundle.getOptionalArg(CouponSort::class.java, "sort"),
                urlSource = bundle.getOptionalArg(String::class.java, "urlSource")
                    .let { CouponLinkSource.fromValue(it) },
                urlCouponCode = bundle.getOptionalArg(String::class.java, "urlCouponCode"),
            )
        }
    }
}
