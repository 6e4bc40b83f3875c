/*
 * On a stability event, shows a popup with the function-maintenance message whose only action
 * dismisses it; the event's content is not read.
 */
package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.startup3.AppStrings

class MaintenancePopupHandler(
    private val fragment: MemberCardManagerFragment,
) : (BindCardStability) -> Unit {
    override operator fun invoke(stability: BindCardStability) {
        val dialog = NormalCustomPopup.Factory.newInstance(
            message = fragment.requireContext().getString(AppStrings.member_card_manager_function_maintianing),
        )
        val dismissAction = DismissPopupAction(dialog)
        // Clears the negative handler, so the positive dismiss action is the only one wired.
        dialog.onNegativeClick = null
        dialog.onPositiveClick = dismissAction
        dialog.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
