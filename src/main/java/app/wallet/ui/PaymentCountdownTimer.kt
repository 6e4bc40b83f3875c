/*
 * Drives the offline pay code countdown. Each one-second tick writes a fresh copy of the state to
 * the view model's live state, and finish clears the code and refreshes the page. Both paths use
 * defaultState when the live value is null, and neither changes offlineState when it is null.
 */
package app.wallet.ui

import android.os.CountDownTimer
import com.garravio.sdk.wallet.ErrorCategory
import com.garravio.sdk.wallet.data.paytype.TransactionType
import com.garravio.sdk.wallet.StoredValueViewModel

class PaymentCountdownTimer(private val totalMillis: Long, private val viewModel: StoredValueViewModel) :
    CountDownTimer(totalMillis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val b = viewModel
        val state = (b.stateLive.value ?: b.defaultState)
        // For the first 5 seconds the countdown stays hidden and regeneration stays blocked. With
        // a total of 60000, a remaining time of 54000 is 6000 elapsed, so the display shows 54.
        if (totalMillis - millisUntilFinished > 5000L) {
            b.stateLive.value = state.copy(
                offlineState = state.offlineState?.copy(countdown = (millisUntilFinished / 1000L).takeIf { it != 0L }?.let { sec ->
                    val min = sec / 60L
                    val s = sec % 60L
                    // For example, 90 s gives "01:30" and 45 s gives "45". Below one second the
                    // whole-second count is 0, and takeIf turns the countdown into null.
                    if (min > 0) String.format("%02d:%02d", min, s) else sec.toString()
                }, canRegeneratePayCode = true
            ))
        } else {
            b.stateLive.value = state.copy(
                offlineState = state.offlineState?.copy(
                    countdown = null, canRegeneratePayCode = false
                )
            )
        }
    }

    override fun onFinish() {
        val b = viewModel
        val state = (b.stateLive.value ?: b.defaultState)
        b.stateLive.value = state.copy(
            offlineState = state.offlineState?.copy(
                payCode = "", payImage = null, countdown = null, canRegeneratePayCode = false
            )
        )
        b.countdown = null
        if (state.type == TransactionType.Instore) {
            b.errorInfo.value = WalletErrorInfo(ErrorCategory.CodeExpired, null)
        }
        b.refreshPage()
    }
}
