/*
 * Carries the scanned barcode to a scan result screen; fromBundle reads it from the Bundle's
 * "barcode" entry as a required value.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg

data class ScanResultActivityArgs(
    val barcode: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanResultActivityArgs {
            return ScanResultActivityArgs(bundle.getRequiredArg("barcode"))
        }
    }
}
