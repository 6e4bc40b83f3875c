/*
 * Rebuilds the ready-web screen's argument from a Bundle. The "extraUrl" key must be present, but
 * the value under it may be null and is passed on as url.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg

/**
 * The arguments of LoginThirdPartyReadyWebFragment: the third-party login page URL that
 * ExtraUrlRouteAction puts under the key "extraUrl".
 */
data class LoginThirdPartyReadyWebFragmentArgs(
    val url: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LoginThirdPartyReadyWebFragmentArgs {
            args.classLoader = LoginThirdPartyReadyWebFragmentArgs::class.java.classLoader
            val __url: String?
            if (args.containsKey("extraUrl")) {
                // There is no null check, so a present key holding null gives url == null.
                __url = args.getOptionalArg(String::class.java, "extraUrl")
            } else {
                // Only a missing key throws; an explicit null does not.
                throw IllegalArgumentException("required argument extraUrl is missing ")
            }
            // The field is named url, but the value is read from the key extraUrl.
            return LoginThirdPartyReadyWebFragmentArgs(
                url = __url,
            )
        }
    }
}
