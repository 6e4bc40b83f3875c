package com.garravio.sdk.wallet

import app.wallet.ui.VerificationViewModel

/**
 * Invoked once per tick of the countdown that starts after a code was sent again, with the
 * remaining milliseconds; only rewrites the resend button label.
 */
class ResendCountdown(private val fragment: VerifyFragment<*, *>) : (Long) -> Unit {
    override fun invoke(millisLeft: Long) {
        fragment.getViewModel().run {
            resendStateLive.value = (resendStateLive.value ?: resendDefault).copy(
                resendCountdown = VerificationViewModel.formatCountdown(millisLeft),
            )
        }
    }
}
