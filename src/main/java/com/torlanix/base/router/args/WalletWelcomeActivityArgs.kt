/*
 * Holds the wallet welcome screen's redirect URL, read as a required navigation argument.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg

data class WalletWelcomeActivityArgs(
    val redirectUrl: String,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletWelcomeActivityArgs {
            // The field is non-null and has no default, so in fromBundle its value always comes
            // from the bundle.
            return WalletWelcomeActivityArgs(
                redirectUrl = bundle.getRequiredArg(String::class.java, "redirectUrl")
            )
        }
    }
}
