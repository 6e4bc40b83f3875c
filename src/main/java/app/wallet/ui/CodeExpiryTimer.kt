/*
 * Updates the view model's pay screen state on each one-second tick, using its default state when
 * none is set. On finish it clears the code and image, drops the order id, raises a code-expired
 * error and cancels the pending job.
 */
package app.wallet.ui

import android.os.CountDownTimer
import com.garravio.sdk.wallet.ErrorType
import com.garravio.sdk.wallet.PayOfflineViewModel

/**
 * Counts down the pay code's validity; regenerating is offered only after the
 * first five seconds, and the code is cleared once time runs out.
 */
internal class CodeExpiryTimer(
    private val durationMs: Long,
    private val viewModel: PayOfflineViewModel,
) : CountDownTimer(durationMs, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val current = (viewModel.state.value ?: viewModel.defaultState)!!
        val elapsed = durationMs - millisUntilFinished
        // During the first five seconds no countdown is shown and regenerating stays disabled.
        viewModel._state.value = if (elapsed > 5000) {
            val totalSeconds = millisUntilFinished / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            // For example, 125 s left gives "02:05", 45 s gives "45", and under one second gives
            // null.
            val countdown = when {
                totalSeconds == 0L -> null
                minutes > 0L -> "%02d:%02d".format(minutes, seconds)
                else -> totalSeconds.toString()
            }
            current.copy(countdown = countdown, canRegeneratePayCode = true)
        } else {
            current.copy(countdown = null, canRegeneratePayCode = false)
        }
    }

    override fun onFinish() {
        val current = (viewModel.state.value ?: viewModel.defaultState)!!
        viewModel._state.value = current.copy(
            payCode = "",
            payImage = null,
            countdown = null,
            canRegeneratePayCode = false,
        )
        viewModel.orderId = null
        viewModel.errorEvent.value = WalletErrorInfo(
            info = ErrorType.CodeExpired,
            walletErrorCode = null,
        )
        viewModel.cancelPendingJob()
    }
}
