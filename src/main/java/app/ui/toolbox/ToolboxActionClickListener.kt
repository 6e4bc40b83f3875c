/*
 * Routes a click by actionType to the untyped target: it opens the toolbox's selected card,
 * dismisses the expired-code popup, or shows the overseas shipping list. Any other value opens the
 * ad's link. That path URL-decodes the link, logs an open-link event, and tries in-app route
 * resolution before falling back to an external opener. It then dismisses the ad.
 */
package app.ui.toolbox

import android.view.View
import cart.footer.ShippingAreaListView
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeExpiredPopup
import com.torlanix.callenix.CalleNix
import com.torlanix.utils.AppNavigator
import com.torlanix.utils.NotifyMessageParser
import app.modules.ModuleHolder
import app.promotion.StringRes2
import app.ui.AppUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class ToolboxActionClickListener constructor(
    val target: Any,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            // toolbox
            0 -> (target as FloatingToolbox).presenter.openSelectedCard()
            1 -> (target as VerifyCodeExpiredPopup).dismiss()
            2 -> (target as ShippingAreaListView).state.showOverseaList()
            else -> {
                val ad = target as CalleNix
                var link: String? = ad.viewModel.calleNixWrapper.link
                try {
                    link = URLDecoder.decode(link, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    // keep the link undecoded
                } catch (e: IllegalArgumentException) {
                    // keep the link undecoded
                }
                // A null or empty link skips logging and navigation, but the ad is still
                // dismissed.
                if (!link.isNullOrEmpty()) {
                    val label = ad.context?.getString(
                        StringRes2.fa_popup_ad_open_link,
                        ad.viewModel.calleNixWrapper.title
                    )
                    ad.sendOpenLinkEvent(label)
                    var handled = false
                    // When the registry is null or no route matches, handled stays false and the
                    // fallback below opens the link.
                    val naviModule = ModuleHolder.registry
                    if (naviModule != null) {
                        val navigation = naviModule.resolveUrlRoute(link)
                        if (navigation != null) {
                            navigation.navigate(ad.context)
                            handled = true
                        }
                    }
                    // no in-app navigation matched the link
                    if (!handled) {
                        // Links that NotifyMessageParser accepts as ref URLs open through AppUtils
                        // with the ad's activity; all others go to AppNavigator.openWebUrl.
                        if (NotifyMessageParser.isRefUrl(link)) {
                            AppUtils.openUrl(ad.activity, link)
                        } else {
                            AppNavigator.openWebUrl(ad.requireContext(), link, false)
                        }
                    }
                }
                ad.dismiss()
            }
        }
    }
}
