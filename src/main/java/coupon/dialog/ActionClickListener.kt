package coupon.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.scan2.BarcodeCameraController
import com.torlanix.base.config.ConfigManager
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import kotlin.jvm.functions.Function0

/**
 * actionType 0 runs a confirm callback, 1 confirms in the store detail fragment,
 * any other value opens the app's system settings page and closes the activity.
 */
class ActionClickListener(
    val target: Any,
    val actionType: Int,
) : DialogInterface.OnClickListener {
    /**
     * The cast in each branch must match actionType, or the click throws ClassCastException; the
     * which argument is ignored.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionType) {
            0 -> (target as Function0<*>).invoke()
            // The smart cast from the line's own cast lets the store id be read without a second
            // cast; confirming the store dialog loads the store again.
            1 -> (target as O2OStoreDetailFragment).getDataFromRemote(target.shopDetailId)
            else -> {
                (target as BarcodeCameraController).activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                        Uri.fromParts("package", ConfigManager.appPackageName(), null),
                    ),
                )
                // Finishes the activity right after launching settings, so the user comes back to
                // the previous screen, not this one.
                target.activity.finish()
            }
        }
    }
}
