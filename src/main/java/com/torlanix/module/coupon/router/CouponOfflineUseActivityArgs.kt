package com.torlanix.module.coupon.router

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.putArgIn

/**
 * Arguments of the offline coupon use page (CouponOfflineUseActivity): the coupon to use and,
 * when the caller already has it, the data to show while the page loads. The keys are the ones
 * CouponOfflineUseBundleInit writes.
 */
data class CouponOfflineUseActivityArgs(
    val couponInfo: CouponOfflineUseActivityInfo,
    val couponDisplayData: CouponOfflineUseDisplayData? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): CouponOfflineUseActivityArgs {
            // The parcelable values must be resolved with the app class loader.
            args.classLoader = CouponOfflineUseActivityArgs::class.java.classLoader
            val couponInfo: CouponOfflineUseActivityInfo =
                args.getOptionalArg(CouponOfflineUseActivityInfo::class.java, "couponInfo")
                    ?: throw IllegalArgumentException("required argument couponInfo is missing ")
            // The display data may be absent or null; the page then loads it.
            val couponDisplayData: CouponOfflineUseDisplayData? =
                if (args.containsKey("couponDisplayData")) {
                    args.getOptionalArg(CouponOfflineUseDisplayData::class.java, "couponDisplayData")
                } else {
                    null
                }
            return CouponOfflineUseActivityArgs(
                couponInfo = couponInfo,
                couponDisplayData = couponDisplayData,
            )
        }
    }

    fun buildBundle(): Bundle {
        val bundle = Bundle()
        putArgIn(CouponOfflineUseActivityInfo::class.java, bundle, couponInfo, "couponInfo")
        putArgIn(CouponOfflineUseDisplayData::class.java, bundle, couponDisplayData, "couponDisplayData")
        return bundle
    }
}
