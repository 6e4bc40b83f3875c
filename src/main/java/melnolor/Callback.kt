/*
 * Turns a ShowThirdPartyAppNotInstallDialog event into an alert dialog on the popup, using the
 * popup's context and string resources, with one button handing off to
 * GoToShoppingCartClickListener and the other to OpenMarketClickListener.
 */
package melnolor

import app.dialogs.AlertDialogHelper
import app.resource.ids.StringRes
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import app.shoppingcart2.StringResourceIds

class Callback(private val popup: MelnoLorOrderInfoPopup) : (ShowThirdPartyAppNotInstallDialog) -> Unit {
    override fun invoke(t: ShowThirdPartyAppNotInstallDialog) {
        val appInfo = t.appInfo
        // The message text embeds appInfo.displayName, and the same appInfo is passed on to
        // OpenMarketClickListener; the other listener only needs the popup.
        AlertDialogHelper.showDialog(
            popup.requireContext(),
            "",
            popup.getString(
                StringResourceIds.shoppingcart_third_party_not_install_message_v2,
                appInfo.displayName
            ),
            popup.getString(StringResourceIds.shoppingcart_third_party_choose_other_payment),
            GoToShoppingCartClickListener(popup),
            popup.getString(StringRes.shop_brand_o2o_app_not_install_download),
            OpenMarketClickListener(appInfo, popup),
            true
        )
    }
}
