/*
 * Turns the shop coupon detail arguments into a Bundle under the keys "couponId" and
 * "isTakeDirect", and back again. fromBundle checks that each key is present and not null before
 * it builds the args, and throws IllegalArgumentException if either check fails.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.putArgIn
import kotlin.jvm.JvmStatic

/**
 * Arguments of the shop coupon detail screen, as CouponTakeBundle writes them: the coupon and
 * whether it is taken right away.
 */
data class ShopCouponDetailActivityArgs(val couponId: Long,
                                        val isTakeDirect: Boolean,
) : NavArgs {

    /** Writes every argument under the key fromBundle reads it back from. */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        putArgIn(Long::class.java, bundle, couponId, "couponId")
        putArgIn(Boolean::class.java, bundle, isTakeDirect, "isTakeDirect")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): ShopCouponDetailActivityArgs {
            // Set before any read so the bundle unparcels its values with this class's loader.
            args.setClassLoader(ShopCouponDetailActivityArgs::class.java.classLoader)
            // Presence is checked on its own, so a missing key and a key stored with null get
            // different messages.
            if (!args.containsKey("couponId")) {
                throw IllegalArgumentException("required argument couponId is missing ")
            }
            val couponId = args.getOptionalArg(Long::class.java, "couponId") as Long?
            if (couponId == null) {
                throw IllegalArgumentException("required argument couponId should not be null ")
            }
            if (!args.containsKey("isTakeDirect")) {
                throw IllegalArgumentException("required argument isTakeDirect is missing ")
            }
            val isTakeDirect = args.getOptionalArg(Boolean::class.java, "isTakeDirect") as Boolean?
            if (isTakeDirect == null) {
                throw IllegalArgumentException("required argument isTakeDirect should not be null ")
            }
            // Reached only when both values are present and non-null, so a bundle from toBundle()
            // with couponId 42 and isTakeDirect true reads back as equal args.
            return ShopCouponDetailActivityArgs(couponId, isTakeDirect)
        }
    }
}
