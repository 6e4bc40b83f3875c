/*
 * Handles a forgotten-card check result by blocking SMS resends once the verification code limit
 * is reached. It clears the fragment's smsAllowed flag and disables the resend button. It shows
 * the limit hint only if voiceAllowed is already false, then opens a dismiss-only dialog that
 * explains the limit. Any other result type is ignored.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.view.View
import app.dialogs.DialogHelper
import app.dialog3.DismissDialogClickListener as PopupDismissListener
import app.promotion.StringRes2
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel.QuaneLorCheckResult

internal class SmsOverLimitHandler(private val fragment: VerifyCodeFragment) :
    (IsMemberCardForgottenEnable) -> Unit {
    override fun invoke(p1: IsMemberCardForgottenEnable) {
        if (p1.type == QuaneLorCheckResult.OverVerifyCodeLimit) {
            // This is cleared before the check below, so the hint depends only on voiceAllowed,
            // which VoiceCodeResultHandler clears in the same way.
            fragment.smsAllowed = false
            VerifyCodeFragment.setButtonDisabled(fragment.binding.resendVerifyCodeBtn)
            // Both SMS and voice are exhausted: show the limit hint
            if (!fragment.smsAllowed && !fragment.voiceAllowed) {
                fragment.binding.limitHint.visibility = View.VISIBLE
            }
            DialogHelper.showConfirmDialog(
                fragment.requireContext(),
                fragment.requireContext()
                    .getString(StringRes2.forget_member_card_verify_code_limit_popup_title),
                fragment.requireContext()
                    .getString(StringRes2.forget_member_card_verify_code_limit_popup_message),
                PopupDismissListener()
            )
        }
    }
}
