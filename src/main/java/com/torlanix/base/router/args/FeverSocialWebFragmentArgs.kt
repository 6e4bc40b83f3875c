/*
 * Holds one required URL String for a navigation destination and rebuilds it from a Bundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg

data class FeverSocialWebFragmentArgs(
    val extraUrl: String
) : NavArgs {

    companion object {
        /**
         * extraUrl is non-null here, unlike the nullable field of the same name elsewhere.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FeverSocialWebFragmentArgs(
            extraUrl = bundle.getRequiredArg(String::class.java, "extraUrl"),
        )
    }
}
