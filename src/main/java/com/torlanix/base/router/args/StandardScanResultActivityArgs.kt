/*
 * Wraps the ScanResultData a scan result screen needs, read from navigation arguments as a
 * required value.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.data.model.scan.standard.ScanResultData
import com.torlanix.nineyirouter.routeargs.getRequiredArg

class StandardScanResultActivityArgs(
    val scanResultData: ScanResultData,
) : NavArgs {
    companion object {
        /**
         * The field is non-null, so the value is read with getRequiredArg rather than
         * getOptionalArg.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): StandardScanResultActivityArgs = StandardScanResultActivityArgs(
            scanResultData = bundle.getRequiredArg(ScanResultData::class.java, "scanResultData")
        )
    }
}
