/*
 * Holds one required String, salePageId, for a navigation destination, and rebuilds it from the
 * Bundle that destination receives.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg

data class AddOnsDetailWebArgs(
    val salePageId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AddOnsDetailWebArgs(
            salePageId = bundle.getRequiredArg(String::class.java, "salePageId"),
        )
    }
}
