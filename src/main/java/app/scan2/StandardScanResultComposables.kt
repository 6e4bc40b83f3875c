/*
 * Provides a composable that shows the scan result top bar: back only finishes the activity, while
 * close sets RESULT_OK with an empty Intent before finishing.
 */
package app.scan2

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import scan.view.ScanResultTopBar

object StandardScanResultComposables {

    val standardScanResultActivityLambda: @Composable () -> Unit = {
        val context = LocalContext.current
        val activity = context as Activity
        ScanResultTopBar(
            onBack = { activity.finish() },
            onClose = {
                val resultIntent = Intent()
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        )
    }
}
