/*
 * Holds one optional URL String for a navigation destination, and rebuilds it from a Bundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg

data class BindingFavoriteLocationFragmentArgs(
    val extraUrl: String? = null
) : NavArgs {

    companion object {
        /**
         * getOptionalArg returns a nullable String, so an absent extraUrl leaves the field null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BindingFavoriteLocationFragmentArgs(
            extraUrl = bundle.getOptionalArg(String::class.java, "extraUrl"),
        )
    }
}
