package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import app.wallet.ui.VerificationViewModel

/**
 * Invoked once per countdown tick with the remaining seconds, and only rewrites the resend button
 * label.
 */
class ResendTicker(private val viewModel: VerifyFragment<BaseRequest, BaseRequest>) : (Long) -> Unit {
    override fun invoke(second: Long) {
        (viewModel.viewModel).run {
            // Falls back to resendDefault when no state exists yet, and copy keeps every other
            // field of the current state.
            resendStateLive.value = (resendStateLive.value ?: resendDefault)!!.copy(
                label = VerificationViewModel.formatCountdown(second),
            )
        }
    }

}
