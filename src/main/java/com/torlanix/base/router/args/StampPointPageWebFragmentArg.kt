/*
 * Carries an optional directToInfo string read from navigation arguments.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
data class StampPointPageWebFragmentArg(
    val directToInfo: String?,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): StampPointPageWebFragmentArg {
            // Reads with plain Bundle.getString, so a missing key gives null.
            return StampPointPageWebFragmentArg(
                directToInfo = bundle.getString("directToInfo")
            )
        }
    }
}
