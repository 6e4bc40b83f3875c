/*
 * Reads a coupon main screen's two nullable tab arguments from a Bundle, checking mainTab before
 * subTab.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import kotlin.jvm.JvmStatic

data class CouponMainActivityArgs(
    val mainTab: String?,
    val subTab: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): CouponMainActivityArgs {
            args.setClassLoader(CouponMainActivityArgs::class.java.classLoader)
            // Both keys must exist even though their values may be null. For example, a bundle
            // holding only mainTab = null passes this check but fails at the subTab check with "is
            // missing".
            if (!args.containsKey("mainTab")) {
                throw IllegalArgumentException("required argument mainTab is missing ")
            }
            val mainTab = args.getOptionalArg(String::class.java, "mainTab") as String?
            if (!args.containsKey("subTab")) {
                throw IllegalArgumentException("required argument subTab is missing ")
            }
            val subTab = args.getOptionalArg(String::class.java, "subTab") as String?
            return CouponMainActivityArgs(mainTab, subTab)
        }
    }
}
