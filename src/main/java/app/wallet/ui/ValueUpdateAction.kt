/*
 * Countdown tick handler that writes the formatted remaining time into the verify view model's
 * resend state.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerifyFragment

class ValueUpdateAction(private val sdk: VerifyFragment<*, *>) : (Long) -> Unit {
    override fun invoke(millisUntilFinished: Long) {
        val vm = sdk.getViewModel()
        // Uses resendDefault as the base when no resend state has been posted yet.
        vm.resendStateLive.value = (vm.resendStateLive.value ?: vm.resendDefault).copy(resendCountdown = VerificationViewModel.Companion.formatCountdown(millisUntilFinished))
    }
}
