/*
 * Holds two required Strings, a sale page id and a URL, for a navigation destination, and rebuilds
 * both from its argument Bundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg

data class AddOnsExtraPurchaseListWebArgs(
    val salePageId: String,
    val url: String
) : NavArgs {

    companion object {
        /**
         * Both keys are read with getRequiredArg, and each must match the name the sender wrote.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AddOnsExtraPurchaseListWebArgs(
            salePageId = bundle.getRequiredArg(String::class.java, "salePageId"),
            url = bundle.getRequiredArg(String::class.java, "url")
        )
    }
}
