package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import app.wallet.ui.VerificationViewModel

/**
 * Invoked once per tick of the first countdown (after the code was first sent) with the remaining
 * milliseconds, and only rewrites the countdown label of the no-SMS section.
 */
class ResendTicker(private val viewModel: VerifyFragment<*, *>) : (Long) -> Unit {
    override fun invoke(second: Long) {
        (viewModel.getViewModel()).run {
            // Falls back to resendDefault when no state exists yet, and copy keeps every other
            // field of the current state.
            resendStateLive.value = (resendStateLive.value ?: resendDefault)!!.copy(
                initCountdown = VerificationViewModel.formatCountdown(second),
            )
        }
    }

}
