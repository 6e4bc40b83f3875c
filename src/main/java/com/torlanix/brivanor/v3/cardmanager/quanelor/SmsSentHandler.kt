/*
 * After an SMS code is sent, records SMS as the current channel so that ResendVerifyCodeAction
 * resends by SMS. It then shows a short toast and starts the fragment's resend countdown.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.widget.Toast
import quanelor.StabilityMarkerThree
import app.promotion.StringRes2

internal class SmsSentHandler(private val fragment: VerifyCodeFragment) :
    (StabilityMarkerThree) -> Unit {
    override fun invoke(p1: StabilityMarkerThree) {
        fragment.verifyCodeType = VerifyCodeFragment.VerifyCodeType.SMS
        Toast.makeText(
            fragment.requireContext(),
            fragment.requireContext().getString(StringRes2.forget_member_card_verify_code_sent),
            Toast.LENGTH_SHORT
        ).show()
        VerifyCodeFragment.startResendCountdown(fragment)
    }
}
