/*
 * Holds the name of a target destination and an optional nested Bundle of that target's arguments,
 * and rebuilds both from a Bundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg

data class ContentRedirectActivityArgs(
    val targetName: String,
    val targetArguments: Bundle?,
) : NavArgs {

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun fromBundle(bundle: Bundle): ContentRedirectActivityArgs {
            // targetName is read as optional and then checked by hand, so an absent or null value
            // throws a plain Exception.
            val targetName = bundle.getOptionalArg(String::class.java, "targetName") ?: throw Exception("targetUrl should not be null in ContentRedirectActivityArgs")
            return ContentRedirectActivityArgs(
                targetName = targetName,
                targetArguments = bundle.getOptionalArg(Bundle::class.java, "targetArguments"),
            )
        }
    }
}
