/*
 * Reads a single nullable Bundle named extras out of a navigation argument bundle; the key must be
 * present, but a null value stored under it is accepted and kept.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg

/**
 * The null default applies only when the class is built directly; fromBundle still throws if the
 * extras key is absent.
 */
data class IndependentThirdPartyLoginWebFragmentArgs(
    val extras: Bundle? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): IndependentThirdPartyLoginWebFragmentArgs {
            args.classLoader = IndependentThirdPartyLoginWebFragmentArgs::class.java.classLoader
            val __extras : Bundle?
            if (args.containsKey("extras")) {
                __extras  = args.getOptionalArg(Bundle::class.java, "extras")
            } else {
                throw IllegalArgumentException("required argument extras is missing ")
            }
            return IndependentThirdPartyLoginWebFragmentArgs(
                extras = __extras,
            )
        }
    }
}
