/*
 * Routes a click to one of several screens chosen by an integer id, casting the stored target to
 * the type that id expects. A target that does not match its id throws ClassCastException when
 * clicked, not when the dispatcher is constructed.
 */
package app.cms

import android.view.View
import analytics.AnalyticsTracker
import app.resource.ids.StringRes
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import com.torlanix.base.config.LoginType
import com.torlanix.callenix.CalleNix
import app.login.main.LoginMainView
import handlers.LineLoginClickListener
import app.recommend.ui.RecommendProductCardView

class ClickDispatcher(
    private val target: Any,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Ids 0 to 4 pick a specific handler; any other id falls through to clicking the
        // recommendation card.
        when (id) {
            0 -> (target as HiddenSalePageFragment).cmsView.scrollToTop()
            1 -> (target as FloatingToolbox).apply {
                // The analytics event needs a selected card, but openSelectedCard runs either way.
                presenter.selectedCard?.let { item ->
                    AnalyticsTracker.getInstance().trackSideBarItemClick(
                        context.getString(StringRes.fa_floating_tool),
                        item.itemType.value,
                        getItemName(item.itemType, item.customName),
                        null,
                        null,
                        item.linkUrl
                    )
                }
                presenter.openSelectedCard()
            }
            2 -> (target as CouponTransferFragment).apply {
                // Sends whatever is in the phone field at the moment of the click.
                viewModel.submitPhoneNumber(phoneInputView.currentInput)
            }
            // The login page's LINE button: the login clock and the LINE login type are set
            // before the login starts, so they are recorded even if login fails.
            3 -> LineLoginClickListener(target as LoginMainView).onClick(view)
            4 -> (target as CalleNix).apply {
                onClose()
                dismiss()
            }
            else -> (target as RecommendProductCardView).performClick()
        }
    }
}
