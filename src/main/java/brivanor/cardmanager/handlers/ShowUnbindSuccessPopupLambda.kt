/*
 * Shows a success popup after a card is unbound. The message is filled with the unbound card's
 * title, code and formatted points from the event.
 */
package brivanor.cardmanager.handlers

import app.image.NumberFormatUtils
import app.startup3.AppStrings
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import java.math.BigDecimal

class ShowUnbindSuccessPopupLambda(private val fragment: MemberCardManagerFragment) : (ShowMemberCardUnbindSuccessPopup) -> Unit {
    override fun invoke(param1: ShowMemberCardUnbindSuccessPopup) {
    val card = param1.unboundCard
    val context = fragment.requireContext()
    val title = context.getString(AppStrings.member_card_manager_unbind_success_popup_title)
    // A null point is formatted as zero, so the message never has a blank amount. For example,
    // null becomes formatDecimal(BigDecimal.ZERO).
    val point = context.getString(AppStrings.member_card_manager_unbind_success_popup_message, card.title, card.code, NumberFormatUtils.formatDecimal(card.point ?: BigDecimal.ZERO))
    val popup = MemberCardOperationSuccessPopup.Factory.newInstance(title, point)
    // Only the secondary button has an action. DismissSuccessPopupAction gets both the fragment
    // and the popup, and the primary click is cleared.
    popup.onSecondaryClick = DismissSuccessPopupAction(fragment, popup)
    popup.onPrimaryClick = null
    popup.show(fragment.getParentFragmentManager(), "MemberCardOperationSuccessPopup")}
}
