/*
 * Holds one required URL String for a navigation destination and rebuilds it from a Bundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg

data class QuasaTraActivityArgs(
    val url: String
) : NavArgs {

    companion object {
        /**
         * The key "url" must match what the sender wrote.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = QuasaTraActivityArgs(
            url = bundle.getRequiredArg(String::class.java, "url")
        )
    }
}
