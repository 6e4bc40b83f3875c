/*
 * Handles the result of asking for a voice verification code. Success marks voice as the current
 * channel, so a later resend reopens the voice dialog, and starts the shared resend countdown.
 * Reaching the limit clears voiceAllowed and disables the voice button. It shows the limit hint
 * only if SMS is already blocked too, then opens a dismiss-only dialog. Other results do nothing.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.view.View
import app.dialogs.DialogHelper
import app.dialog3.DismissDialogClickListener as PopupDismissListener
import app.promotion.StringRes2
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel.VoiceVerifyResult

internal class VoiceCodeResultHandler(private val fragment: VerifyCodeFragment) :
    (VerifyCodeByVoiceResult) -> Unit {
    override fun invoke(p1: VerifyCodeByVoiceResult) {
        when (p1.result) {
            VoiceVerifyResult.Success -> {
                fragment.verifyCodeType = VerifyCodeFragment.VerifyCodeType.Voice
                VerifyCodeFragment.startResendCountdown(fragment)
            }

            VoiceVerifyResult.OverVerifyCodeLimit -> {
                // This mirrors SmsOverLimitHandler, so whichever channel reaches its limit second
                // is the one that reveals the hint.
                fragment.voiceAllowed = false
                VerifyCodeFragment.setButtonDisabled(fragment.binding.verifyCodeByVoiceBtn)
                // Both SMS and voice are exhausted: show the limit hint
                if (!fragment.smsAllowed && !fragment.voiceAllowed) {
                    fragment.binding.limitHint.visibility = View.VISIBLE
                }
                DialogHelper.showConfirmDialog(
                    fragment.requireContext(),
                    fragment.requireContext()
                        .getString(StringRes2.forget_member_card_verify_code_by_voice_limit_popup_title),
                    fragment.requireContext()
                        .getString(StringRes2.forget_member_card_verify_code_by_voice_limit_popup_message),
                    PopupDismissListener()
                )
            }

            else -> {}
        }
    }
}
