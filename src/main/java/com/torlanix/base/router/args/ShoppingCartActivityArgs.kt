/*
 * Holds an optional preview type read back from navigation arguments.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg

data class ShoppingCartActivityArgs(val previewType: String? = null) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle?): ShoppingCartActivityArgs {
            // A null bundle or a missing key leaves previewType null.
            return ShoppingCartActivityArgs(bundle?.getOptionalArg(String::class.java, "previewType"))
        }
    }
}
