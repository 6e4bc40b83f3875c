/*
 * Dialog button listener that opens the market details page of a third-party app when any button
 * is pressed.
 */
package melnolor

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.config2.ThirdPartyAppInfo
import app.route.login.AppRoutes
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup

class OpenMarketClickListener(
    private val appInfo: ThirdPartyAppInfo,
    private val popup: MelnoLorOrderInfoPopup,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        AppRoutes.externalDestinationRoute(
            dataUrl = Uri.parse("market://details?id=${appInfo.packageName}").toString(),
            flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW,
        ).navigate(popup.requireContext(), null)
    }
}
