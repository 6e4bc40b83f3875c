/*
 * Invoked as a no-argument function, opens the system app-details settings screen for this app's
 * own package through the helper's context.
 */
package app.backinstock.helper

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torlanix.backinstockalert.dialog.BackInStockHelper

class AppSettingsLambda(private val helper: BackInStockHelper): () -> Unit {
    override fun invoke() {
        helper.context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", helper.context.packageName, null)))
    }
}
