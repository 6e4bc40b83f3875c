/*
 * Rebuilds the phone-verify screen's argument from a Bundle. fromBundle requires the "token" key
 * and a non-null String under it, and throws IllegalArgumentException if either is missing.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg

/**
 * The arguments of LoginThirdPartyPhoneVerifyFragment: the third-party auth session token that
 * TokenRouteAction puts under the key "token".
 */
data class LoginThirdPartyPhoneVerifyFragmentArgs(
    val token: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LoginThirdPartyPhoneVerifyFragmentArgs {
            // The class loader is set before any value is read, so getOptionalArg resolves values
            // with this class's loader.
            args.classLoader = LoginThirdPartyPhoneVerifyFragmentArgs::class.java.classLoader
            val __token: String
            if (args.containsKey("token")) {
                // A key that is present but holds null is rejected here, with its own message. A
                // missing key is rejected in the else branch.
                __token = args.getOptionalArg(String::class.java, "token")
                    ?: throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("required argument token is missing ")
            }
            return LoginThirdPartyPhoneVerifyFragmentArgs(
                token = __token,
            )
        }
    }
}
