/*
 * Wraps a target URL taken from navigation arguments.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg

class ShoppingCartV2Arg(
    val targetUrl: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShoppingCartV2Arg {
            // A missing targetUrl becomes an empty string, so the field is never null.
            return ShoppingCartV2Arg(
                targetUrl = bundle.getOptionalArg(String::class.java, "targetUrl") ?: ""
            )
        }
    }
}
