/*
 * Carries an optional shipping type for a search page.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg

data class SearchPageActivityArgs(
    val shippingType: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle?): SearchPageActivityArgs {
            return SearchPageActivityArgs(
                shippingType = bundle?.getOptionalArg("shippingType"),
            )
        }
    }
}
