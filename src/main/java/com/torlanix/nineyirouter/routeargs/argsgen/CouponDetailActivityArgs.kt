/*
 * Carries a coupon detail screen's three non-null arguments to and from a Bundle. toBundle writes
 * each field with putArgIn, and fromBundle reads it back with getOptionalArg using the same class
 * and key, so both sides look up the same RouteArgType handler. fromBundle checks the fields in
 * declaration order and throws IllegalArgumentException at the first bad one.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.putArgIn
import kotlin.jvm.JvmStatic

data class CouponDetailActivityArgs(val couponId: Long,
                                    val slaveId: Long,
                                    val from: String,
) : NavArgs {

    /** Writes every argument under the key fromBundle reads it back from. */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Long::class.java is the primitive long class, and fromBundle reads couponId and slaveId
        // with that same class.
        putArgIn(Long::class.java, bundle, couponId, "couponId")
        putArgIn(Long::class.java, bundle, slaveId, "slaveId")
        putArgIn(String::class.java, bundle, from, "from")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): CouponDetailActivityArgs {
            // Set before any read, so values the bundle still has to unparcel are loaded with this
            // class's loader.
            args.setClassLoader(CouponDetailActivityArgs::class.java.classLoader)
            // Presence is tested before the read. An absent key fails here with "is missing",
            // while a key stored with a null value passes and then fails at the null check.
            if (!args.containsKey("couponId")) {
                throw IllegalArgumentException("required argument couponId is missing ")
            }
            val couponId = args.getOptionalArg(Long::class.java, "couponId") as Long?
            if (couponId == null) {
                throw IllegalArgumentException("required argument couponId should not be null ")
            }
            if (!args.containsKey("slaveId")) {
                throw IllegalArgumentException("required argument slaveId is missing ")
            }
            val slaveId = args.getOptionalArg(Long::class.java, "slaveId") as Long?
            if (slaveId == null) {
                throw IllegalArgumentException("required argument slaveId should not be null ")
            }
            if (!args.containsKey("from")) {
                throw IllegalArgumentException("required argument from is missing ")
            }
            val from = args.getOptionalArg(String::class.java, "from") as String?
            if (from == null) {
                throw IllegalArgumentException("required argument from should not be null ")
            }
            return CouponDetailActivityArgs(couponId, slaveId, from)
        }
    }
}
