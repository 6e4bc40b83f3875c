/*
 * Shows an unbind-failure popup whenever it is invoked and ignores the marker argument. The title
 * and message come from string resources, and the popup goes to the fragment's parent fragment
 * manager under a fixed tag.
 */
package brivanor.cardmanager.handlers

import app.promotion.StringRes2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class UnbindFailPopupHandler(
    private val fragment: MemberCardManagerFragment,
) : (FragmentStabilityMarker) -> Unit {
    override fun invoke(holder: FragmentStabilityMarker) {
        NormalCustomPopup.Factory
            .newInstance(
                title = fragment.requireContext().getString(StringRes2.member_card_manager_unbind_fail_popup_title),
                message = fragment.requireContext().getString(StringRes2.member_card_manager_unbind_fail_popup_message),
            )
            .apply {
                onNegativeClick = null
                // The positive button gets DismissNormalPopupAction built with this popup, which
                // only works inside apply, where this is the popup itself.
                onPositiveClick = DismissNormalPopupAction(
                    popup = this,
                )
            }.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
