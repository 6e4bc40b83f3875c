/*
 * Shows a bind-failure popup whenever it is invoked and ignores its Unit argument. The title and
 * message come from string resources, and the popup is shown on the fragment's parent fragment
 * manager under a fixed tag.
 */
package brivanor.cardmanager.handlers

import app.promotion.StringRes2
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class BindCardFailPopupHandler(
    private val fragment: MemberBindCardFragment
) : (Unit) -> Unit {

    override fun invoke(holder: Unit) {
        NormalCustomPopup.Factory.newInstance(
            title = fragment.requireContext().getString(
                StringRes2.member_card_manager_bind_card_fail_popup_title
            ),
            message = fragment.requireContext().getString(
                StringRes2.member_card_manager_bind_card_fail_popup_message
            )
        ).apply {
            // There is no negative action; the only wired button is the positive one, which
            // dismisses this same popup.
            onNegativeClick = null
            onPositiveClick = PopupDismissHandler(this)
        }.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
