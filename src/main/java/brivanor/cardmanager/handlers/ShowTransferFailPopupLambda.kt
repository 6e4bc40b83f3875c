/*
 * Shows a fixed transfer-point failure popup whose title and message come from string resources.
 * The UnbindCardStability argument is never read.
 */
package brivanor.cardmanager.handlers

import app.startup3.AppStrings
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class ShowTransferFailPopupLambda(private val fragment: MemberCardManagerFragment) : (UnbindCardStability) -> Unit {
    override fun invoke(param1: UnbindCardStability) {
    // requireContext throws if the fragment is detached, so this must run while the fragment is
    // attached.
    val popup = NormalCustomPopup.Factory.newInstance(fragment.requireContext().getString(AppStrings.member_card_manager_transfer_point_fail_popup_title), fragment.requireContext().getString(AppStrings.member_card_manager_transfer_point_fail_popup_message))
    // Only the positive button gets an action, and that action dismisses the popup.
    popup.onNegativeClick = null
    popup.onPositiveClick = DismissNormalPopupAction(popup)
    popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
