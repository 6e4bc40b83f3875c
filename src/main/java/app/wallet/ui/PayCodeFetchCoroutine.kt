/*
 * Gives PayOfflineViewModel a suspend call that builds a PaymentCodeRequest from the view model's
 * repository, token, requestId and user, then passes the result to handleResult. On success it
 * starts QR rendering, the expiry countdown and the polling job. Failures and exceptions clear the
 * shown code and publish an error event.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.ErrorType
import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.TransactionData
import com.garravio.sdk.wallet.requestResultFallback
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Requests a new pay code and, once it is answered, swaps in a fresh requestId; after an
 * exception the retry keeps the same id, the idempotency key of WalletApi.createPaymentCode.
 */
suspend fun PayOfflineViewModel.fetchPayCode(methodCode: String, orderId: String) {
    // The requestId read here is the one this request sends, so later attempts see a new id only
    // after a success or failure callback.
    val result = requestResultFallback<TransactionData, TransactionData>(
        PaymentCodeRequest(
            repository, accessToken, requestId, user.uuid,
            methodCode, orderId
        )
    )

    // The failure and exception branches both blank payCode, payImage and countdown. When _state
    // has no value, they start from defaultState.
    handleResult(
        result,
        onFailure = { error ->
            val id = UUID.randomUUID()

            requestId = id.toString()

            val currentState =
                (_state.value
                    ?: defaultState)!!

            _state.value = currentState.copy(
                payCode = "",
                payImage = null,
                countdown = null
            )

            when (val payOfflineError = error.info
                .body.errorCode.let { code ->
                    PayOfflineError.values().firstOrNull {
                        // The server errorCode is matched to PayOfflineError names ignoring case,
                        // so "grantincorrect" selects GrantIncorrect. An unknown or null code
                        // matches nothing and falls to the SystemFatalError branch.
                        it.name.equals(code, true)
                    }
                }) {
                // A grant error raises no error event; it drops the stored orderId and sets
                // needsUrl instead.
                PayOfflineError.GrantIncorrect -> {
                    this.orderId = null
                    needsUrl.value = true
                }

                // An account error is reported as a MethodError rather than a fatal system error.
                PayOfflineError.AccountWrong ->
                    errorEvent.value = WalletErrorInfo(
                        ErrorType.MethodError, error.walletErrorCode
                    )

                else ->
                    errorEvent.value = WalletErrorInfo(
                        ErrorType.SystemFatalError, error.walletErrorCode
                    )
            }
        },
        onException = {
            val currentState =
                (_state.value
                    ?: defaultState)!!

            errorEvent.value = WalletErrorInfo(
                ErrorType.SystemFatalError, it.walletErrorCode
            )

            _state.value = currentState.copy(
                payCode = "",
                payImage = null,
                countdown = null
            )
        },
        onFinally = { isLoading.value = false },
        onSuccess = { data ->
            val id = UUID.randomUUID()
            requestId = id.toString()

            data.transactionCode?.run {
                isLoading.value = true
                // The loading flag is raised before QR generation is launched, and this@run is the
                // transaction code being rendered.
                viewModelScope.launch { QrBitmapGenerator(this@fetchPayCode, this@run).generate() }
            }

            data.expiredSeconds?.run {
                // expiredSeconds is converted to milliseconds, e.g. 90 becomes 90000L.
                val timeout = this.toInt() * 1000L

                clearTimerAndState()
                countdownTimer = CodeExpiryTimer(timeout, this@fetchPayCode)
                countdownTimer?.start()
            }

            if (pendingJob?.isActive != true)
                if (pendingJob?.start() != true) run {
                    // A new polling job is launched only when pendingJob is null or inactive and
                    // start() returns false, meaning it was already started or finished. A lazy
                    // job that has not started is started in place instead.
                    pendingJob = viewModelScope.launch(block = PollingCoroutine(this@fetchPayCode))
                }
        }

    )
}
