/*
 * Decides whether a back press is taken over while the cart's web view shows a WeChat Pay page.
 * The getter reads the current url on every access. For a WeChat Pay host it either asks the user
 * to confirm leaving, when no url is stored, or returns to the url stored on the shared
 * WeChatPayProcessor. Any other url yields false with no side effect.
 */
package cart.wechatpay

import app.image.UrlMatchers.isEftpayWxH5
import app.image.UrlMatchers.isWeChatPayHost
import app.startup3.AppStrings
import app.shoppingcart2.StringResourceIds
import backpress.Toggle
import com.torlanix.utils.DialogUtils
import brivanor.setting.BrivaNorDialogClickListener
import zenmetix.NoOpClickListener
import shoppingcart.ui.ClearHistoryReference
import shoppingcart.ui.CurrentUrlReference
import shoppingcart.ui.LoadUrlReference

internal class BackPressHandler(
    private val currentUrlProvider: CurrentUrlReference,
    private val host: WeChatPayProcessor,
    private val urlLoader: LoadUrlReference,
    private val historyClearer: ClearHistoryReference
) : Toggle {
    /**
     * Each read can show a dialog or load a page, so this property acts rather than only reporting
     * a value.
     */
    override val isOn: Boolean get() {
        val url = currentUrlProvider.invoke()
        return when {
            isWeChatPayHost(url) -> {
                val activity = host.activity
                if (host.currentUrl.isEmpty()) {

                    // no url to previous page
                    val dialogMsg = activity.getString(StringResourceIds.pay_ready_back_press_msg)
                    DialogUtils.showConfirmDialog(
                            activity,
                            BrivaNorDialogClickListener(activity, 1),
                            NoOpClickListener(),
                            null,
                            dialogMsg,
                            activity.getString(AppStrings.ok),
                            activity.getString(AppStrings.cancel)
                    )

                } else {

                    // The stored url is loaded first, and the history is cleared only after that.
                    urlLoader.invoke(host.currentUrl)
                    historyClearer.invoke()
                }
                true
            }

            isEftpayWxH5(url) -> false


            else -> false
        }
    }
}
