/*
 * Reads a coupon list tab's single nullable subTab argument from a Bundle.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import kotlin.jvm.JvmStatic

data class CouponListTabFragmentArgs(val subTab: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): CouponListTabFragmentArgs {
            args.setClassLoader(CouponListTabFragmentArgs::class.java.classLoader)
            // The constructor's null default never applies on this path, because the key must be
            // present. A null value stored under it is still accepted.
            if (!args.containsKey("subTab")) {
                throw IllegalArgumentException("required argument subTab is missing ")
            }
            val subTab = args.getOptionalArg(String::class.java, "subTab") as String?
            return CouponListTabFragmentArgs(subTab)
        }
    }
}
