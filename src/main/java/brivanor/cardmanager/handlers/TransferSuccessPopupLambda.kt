package brivanor.cardmanager.handlers

import app.image.NumberFormatUtils
import app.startup3.AppStrings
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

/**
 * The card manager's cardEvents: a card was unbound and its points moved to another card; the
 * popup names the receiving card and the points moved, and closing it reloads the card list.
 */
class TransferSuccessPopupLambda(private val fragment: MemberCardManagerFragment) : (ShowTransferPointSuccessPopup) -> Unit {
    override fun invoke(param1: ShowTransferPointSuccessPopup) {
        val context = fragment.requireContext()
        val card = param1.cardTransferTo
        val title = context.getString(AppStrings.member_card_manager_unbind_success_popup_title)
        val message = context.getString(AppStrings.member_card_manager_unbind_success_popup_message, card.title, card.code, NumberFormatUtils.formatDecimal(param1.transferPoint))
        val popup = MemberCardOperationSuccessPopup.Factory.newInstance(title, message)
        popup.onSecondaryClick = DismissSuccessPopupAction(fragment, popup)
        popup.onPrimaryClick = null
        popup.show(fragment.getParentFragmentManager(), "MemberCardOperationSuccessPopup")
    }
}
