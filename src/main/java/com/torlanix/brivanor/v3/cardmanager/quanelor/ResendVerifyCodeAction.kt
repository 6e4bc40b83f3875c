/*
 * Asks for the verification code again by the fragment's current channel: SMS resends through the
 * view model, voice reopens the voice dialog, and any other type does nothing.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

internal class ResendVerifyCodeAction(private val fragment: VerifyCodeFragment) : () -> Unit {
    override fun invoke() {
        when (fragment.verifyCodeType) {
            VerifyCodeFragment.VerifyCodeType.SMS -> {
                fragment.verifyCodeViewModel.sendSmsVerifyCode()
            }

            VerifyCodeFragment.VerifyCodeType.Voice -> {
                fragment.showVoiceCodeDialog()
            }

            else -> {}
        }
    }
}
