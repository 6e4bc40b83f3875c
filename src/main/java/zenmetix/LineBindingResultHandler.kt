/*
 * Turns the result of a LINE member binding into feedback on BrivaNorFragmentV3. Each call first
 * refreshes the fragment's view model. It then picks a reaction by result: a success popup, a
 * toast, or a dialog built from string resources through showLineBindingResult. The dialog cases
 * differ only in title, message, button text and whether the add-friend and group buttons are
 * hidden.
 */
package zenmetix

import app.image.ToastHelper
import app.promotion.StringRes2
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.brivanor.evlalin.LineBindingSuccessPopup
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class LineBindingResultHandler(private val fragment: BrivaNorFragmentV3) : (BindingLineMemberResult?) -> Unit {
    override fun invoke(result: BindingLineMemberResult?) {
        val fragment = fragment
        val vm = fragment.viewModel
        // The refresh runs before any branch, so screen data is reloaded even for failures and for
        // a null result.
        vm.refreshBrivaNor()
        when (result) {
            BindingLineMemberResult.Success -> {
                // Full success shows a popup on the activity's fragment manager, tagged
                // lineBindingSuccessPopup.
                LineBindingSuccessPopup().show(fragment.requireActivity().supportFragmentManager, "lineBindingSuccessPopup")
            }
            BindingLineMemberResult.SuccessWithoutCoupon,
            BindingLineMemberResult.CouponTakenOver -> {
                // When the fragment is detached, this branch returns without a toast. The dialog
                // branches call requireContext instead, which throws in that state.
                val context = fragment.context ?: return
                ToastHelper.show(context, fragment.getString(StringRes2.brivanor_line_binding_success_toast))
            }
            // An account that was already bound gets the error title with the had-bound-before
            // message and both buttons visible.
            BindingLineMemberResult.BindingDuplication -> {
                val title = fragment.requireContext().getString(StringRes2.brivanor_line_binding_error_title)
                val body = fragment.requireContext().getString(StringRes2.brivanor_line_binding_had_bound_before)
                val confirm = fragment.requireContext().getString(StringRes2.brivanor_line_binding_confirm_btn)
                BrivaNorFragmentV3.showLineBindingResult(fragment, title, body, confirm, addFriendHide = false, groupButtonHide = false)
            }
            // These four results share the generic error message under an empty title.
            BindingLineMemberResult.CellPhoneEmpty,
            BindingLineMemberResult.SystemError,
            BindingLineMemberResult.NoRegister,
            BindingLineMemberResult.Unknown -> {
                val title = ""
                val body = fragment.requireContext().getString(StringRes2.brivanor_line_binding_error_msg)
                val confirm = fragment.requireContext().getString(StringRes2.brivanor_line_binding_confirm_btn)
                BrivaNorFragmentV3.showLineBindingResult(fragment, title, body, confirm, addFriendHide = false, groupButtonHide = false)
            }
            // A missing LINE id uses the same message as the generic errors but keeps the error
            // title.
            BindingLineMemberResult.NoLineId -> {
                val title = fragment.requireContext().getString(StringRes2.brivanor_line_binding_error_title)
                val body = fragment.requireContext().getString(StringRes2.brivanor_line_binding_error_msg)
                val confirm = fragment.requireContext().getString(StringRes2.brivanor_line_binding_confirm_btn)
                BrivaNorFragmentV3.showLineBindingResult(fragment, title, body, confirm, addFriendHide = false, groupButtonHide = false)
            }
            // Both no-friend cases use the add-friend button text and hide the add-friend and
            // group buttons. They differ only in the message, chosen by whether a coupon campaign
            // exists.
            BindingLineMemberResult.NoFriendHaveCouponCampaign -> {
                val title = fragment.requireContext().getString(StringRes2.brivanor_line_binding_add_friend_title_when_no_campaign)
                val body = fragment.requireContext().getString(StringRes2.brivanor_line_binding_add_friend_msg)
                val confirm = fragment.requireContext().getString(StringRes2.brivanor_line_binding_add_friend_btn_when_no_campaign)
                BrivaNorFragmentV3.showLineBindingResult(fragment, title, body, confirm, addFriendHide = true, groupButtonHide = true)
            }
            BindingLineMemberResult.NoFriendNoCouponCampaign -> {
                val title = fragment.requireContext().getString(StringRes2.brivanor_line_binding_add_friend_title_when_no_campaign)
                val body = fragment.requireContext().getString(StringRes2.brivanor_line_binding_add_friend_msg_when_no_campaign)
                val confirm = fragment.requireContext().getString(StringRes2.brivanor_line_binding_add_friend_btn_when_no_campaign)
                BrivaNorFragmentV3.showLineBindingResult(fragment, title, body, confirm, addFriendHide = true, groupButtonHide = true)
            }
            BindingLineMemberResult.HadTakenCoupon -> {
                // A coupon that was already taken gets its own message under an empty title, with
                // the normal confirm button.
                val title = ""
                val body = fragment.requireContext().getString(StringRes2.brivanor_line_binding_had_taken_coupon)
                val confirm = fragment.requireContext().getString(StringRes2.brivanor_line_binding_confirm_btn)
                BrivaNorFragmentV3.showLineBindingResult(fragment, title, body, confirm, addFriendHide = false, groupButtonHide = false)
            }
            else -> {
                // A null or any unlisted result falls back to the same generic error dialog as the
                // four listed error cases.
                val title = ""
                val body = fragment.requireContext().getString(StringRes2.brivanor_line_binding_error_msg)
                val confirm = fragment.requireContext().getString(StringRes2.brivanor_line_binding_confirm_btn)
                BrivaNorFragmentV3.showLineBindingResult(fragment, title, body, confirm, addFriendHide = false, groupButtonHide = false)
            }
        }
    }
}
