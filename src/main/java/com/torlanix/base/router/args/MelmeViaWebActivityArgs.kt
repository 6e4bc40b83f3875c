/*
 * Holds one required URL String for a navigation destination and rebuilds it from a Bundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg

data class MelmeViaWebActivityArgs(
    val url: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MelmeViaWebActivityArgs {
            return MelmeViaWebActivityArgs(
                url = bundle.getRequiredArg(String::class.java, "url"),
            )
        }
    }
}
