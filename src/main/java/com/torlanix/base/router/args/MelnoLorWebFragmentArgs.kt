/*
 * Carries the single web URL argument for a navigation destination; fromBundle reads it from a
 * Bundle under the key "extraUrl" as a required value.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg

data class MelnoLorWebFragmentArgs(
    val extraUrl: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MelnoLorWebFragmentArgs {
            return MelnoLorWebFragmentArgs(
                bundle.getRequiredArg("extraUrl"),
            )
        }
    }
}
