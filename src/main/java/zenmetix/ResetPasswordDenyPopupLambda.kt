/*
 * Shows a confirm dialog with the reset password deny title, its message and an OK button each
 * time it is invoked, ignoring the state argument it receives. BrivaNorLoginDialogListener with
 * kind 0 handles the positive button.
 */
package zenmetix

import app.dialogs.DialogHelper
import app.promotion.StringRes2
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import member.settings.state.MemberPresentEmptyState

class ResetPasswordDenyPopupLambda(private val fragment: BrivaNorFragmentV3) : Function1<MemberPresentEmptyState, Unit> {
    override fun invoke(memberPresentEmptyState: MemberPresentEmptyState) {
        // requireContext throws if the fragment is not attached, so this must run while the
        // fragment is attached.
        DialogHelper.showConfirmDialog(
            context = fragment.requireContext(),
            title = fragment.requireContext().getString(StringRes2.brivanor_reset_password_deny_popup_title),
            message = fragment.requireContext().getString(StringRes2.brivanor_reset_password_deny_popup_message),
            posButtonWording = fragment.requireContext().getString(StringRes2.ok),
            posButtonEventListener = BrivaNorLoginDialogListener(0),
        )
    }
}
