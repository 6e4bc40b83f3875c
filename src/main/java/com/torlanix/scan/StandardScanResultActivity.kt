/*
 * Shows a scan result screen. The scan result data in the launching intent is parsed into typed
 * route arguments and passed to a themed StandardScanResultLayout composable.
 */
package com.torlanix.scan

import android.os.Bundle
import app.routeargs.RouteArgsLazy
import app.scan2.StandardScanResultLayout
import app.theme.setNyThemeContent
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.StandardScanResultActivityArgs

class StandardScanResultActivity : NyBaseActionBarActivity() {
    // Arguments are read lazily from the launching intent's extras
    private val argsHolder by RouteArgsLazy(StandardScanResultActivityArgs::class) {
        // A missing intent and missing extras fail with different messages. Both surface when
        // argsHolder is first read in onCreate.
        intent?.let {
            it.extras ?: throw IllegalStateException("Activity $this has null extras")
        } ?: throw IllegalStateException("Activity $this has null intent")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scanResultData = argsHolder.scanResultData
        setNyThemeContent {
            StandardScanResultLayout(data = scanResultData)
        }
    }
}
