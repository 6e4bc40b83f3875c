/*
 * Provides a composable that shows the scan result top bar: back only finishes the hosting
 * activity, while close first sets RESULT_OK with an empty Intent.
 */
package app.scan2

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import scan.view.ScanResultTopBar

object ScanResultComposables {

    /**
     * LocalContext must be the Activity itself, or the cast below throws.
     */
    val scanResultActivityLambda: @Composable () -> Unit = {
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
