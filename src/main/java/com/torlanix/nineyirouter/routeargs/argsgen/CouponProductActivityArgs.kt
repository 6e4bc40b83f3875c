/*
 * Converts a coupon product screen's couponId, slaveId and from arguments to and from a Bundle.
 * toBundle and fromBundle pair each field with the same key and class. fromBundle rejects the
 * first absent or null argument, checking in declaration order.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.putArgIn
import kotlin.jvm.JvmStatic

data class CouponProductActivityArgs(val couponId: Long,
                                     val slaveId: Long,
                                     val from: String,
) : NavArgs {

    /** Writes every argument under the key fromBundle reads it back from. */
    fun toBundle(): Bundle {
        // A fresh Bundle is built on each call, so callers can modify the result without affecting
        // these args.
        val bundle = Bundle()
        putArgIn(Long::class.java, bundle, couponId, "couponId")
        putArgIn(Long::class.java, bundle, slaveId, "slaveId")
        putArgIn(String::class.java, bundle, from, "from")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): CouponProductActivityArgs {
            // Must run before the reads below, so anything unparcelled from args resolves through
            // this class's loader.
            args.setClassLoader(CouponProductActivityArgs::class.java.classLoader)
            if (!args.containsKey("couponId")) {
                throw IllegalArgumentException("required argument couponId is missing ")
            }
            // The read is typed nullable and checked here because couponId is a non-null Long in
            // the constructor. For example, couponId stored as null gives "required argument
            // couponId should not be null".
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
            return CouponProductActivityArgs(couponId, slaveId, from)
        }
    }
}
