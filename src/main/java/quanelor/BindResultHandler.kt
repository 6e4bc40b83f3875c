/*
 * Reports the outcome of binding forgotten member cards, picking the feedback from the success and
 * fail counts. A total failure shows an error popup, a total success shows a toast and dismisses
 * through the fragment's forgetViewModel, and a mixed result opens a popup showing both counts.
 */
package quanelor

import android.os.Bundle
import android.widget.Toast
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.promotion.StringRes2

class BindResultHandler(
    private val fragment: ForgottenMemberCardBindFragment
) : (BindForgottenMemberCardsResult) -> Unit {
    override fun invoke(result: BindForgottenMemberCardsResult) {
        when {
            // Checked first, so a result with zero successes and zero failures also gets the
            // failure popup.
            result.successCount == 0 -> {
                val title = fragment.requireContext()
                    .getString(StringRes2.member_card_manager_bind_card_fail_popup_title)
                val message = fragment.requireContext()
                    .getString(StringRes2.member_card_manager_bind_card_fail_popup_message)
                val popup = NormalCustomPopup.Factory.newInstance(title, message)
                // Only the positive button has an action, and it just closes this popup.
                popup.onNegativeClick = null
                popup.onPositiveClick = DismissPopupAction(popup)
                popup.show(fragment.parentFragmentManager, "NormalCustomPopup")
            }
            // Full success shows a toast and leaves the bind screen, as the mixed-result popup's
            // OK does.
            result.failCount == 0 -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.requireContext().getString(StringRes2.member_card_manager_bind_card_success_message),
                    Toast.LENGTH_LONG
                ).show()
                fragment.forgetViewModel.dismiss()
            }
            else -> {
                val fragment2 = BindForgottenMemberCardSuccessPopup().apply {
                    arguments = Bundle().apply {
                        putString("arg_success_count", result.successCount.toString())
                        putString("arg_fail_count", result.failCount.toString())
                    }
                }
                // OK runs BindForgottenSuccessAction with the popup and fragment; cancel only
                // dismisses the popup.
                fragment2.onOkClick = BindForgottenSuccessAction(fragment2, fragment)
                fragment2.onCancelClick = DismissBindSuccessPopupAction(fragment2)
                fragment2.show(fragment.parentFragmentManager, "BindForgottenMemberCardSuccessPopup")
            }
        }
    }
}
