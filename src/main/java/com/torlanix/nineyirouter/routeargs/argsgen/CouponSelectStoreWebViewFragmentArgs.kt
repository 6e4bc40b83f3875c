/*
 * Carries the coupon JSON text and an optional extra URL to and from a Bundle. couponJsonStr must
 * be present and non-null. extraUrl must be present but may hold null.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.putArgIn
import kotlin.jvm.JvmStatic

data class CouponSelectStoreWebViewFragmentArgs(
    val couponJsonStr: String,
    val extraUrl: String?) : NavArgs {

    /** Writes every argument under the key fromBundle reads it back from. */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        putArgIn(String::class.java, bundle, couponJsonStr, "couponJsonStr")
        // Passed even when null, since extraUrl is nullable. fromBundle accepts a null extraUrl
        // but still requires the key.
        putArgIn(String::class.java, bundle, extraUrl, "extraUrl")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): CouponSelectStoreWebViewFragmentArgs {
            args.setClassLoader(CouponSelectStoreWebViewFragmentArgs::class.java.classLoader)
            if (!args.containsKey("couponJsonStr")) {
                throw IllegalArgumentException("required argument couponJsonStr is missing ")
            }
            val couponJsonStr = args.getOptionalArg(String::class.java,
                "couponJsonStr") as String?
            if (couponJsonStr == null) {
                throw IllegalArgumentException("required argument couponJsonStr should not be null ")
            }
            if (!args.containsKey("extraUrl")) {
                throw IllegalArgumentException("required argument extraUrl is missing ")
            }
            // No null check follows, so a null extraUrl reaches the constructor as it is.
            val extraUrl = args.getOptionalArg(String::class.java, "extraUrl") as String?
            return CouponSelectStoreWebViewFragmentArgs(couponJsonStr, extraUrl)
        }
    }
}
