/*
 * Requests a payment code for one payment method and writes the outcome into a
 * StoredValueViewModel. run builds a PaymentCodeRequest from the view model's repo, access token,
 * requestId and user uuid plus methodId and reference, then passes the result to handleResult. On
 * success it starts QR generation, restarts the expiry countdown and keeps a single polling job.
 * Failure and exception both blank the shown code, image and countdown, and failure also maps the
 * server error code to view model state.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.ErrorCategory
import com.garravio.sdk.wallet.StoredValueViewModel
import com.garravio.sdk.wallet.TransactionData
import com.garravio.sdk.wallet.requestResultFallback
import java.util.UUID
import kotlinx.coroutines.launch

class PaymentMethodPayCodeJob(
    private val viewModel: StoredValueViewModel,
    private val methodId: String,
    private val reference: String,
) {
    suspend fun run() {
        val vm = viewModel
        val result =
            requestResultFallback<TransactionData, TransactionData>(
                PaymentCodeRequest(vm.repo, vm.accessToken, vm.requestId, vm.user.uuid, methodId, reference)
            )
        // onException blanks the shown code as onFailure does, but it keeps the current requestId.
        // Only the success and failure paths replace it with a fresh UUID.
        vm.handleResult(
            result = result,
            onFailure = { errorData ->
                vm.requestId = UUID.randomUUID().toString()
                val s = vm.stateLive.value ?: vm.defaultState
                vm.stateLive.value =
                    s.copy(
                        offlineState =
                            s.offlineState?.copy(
                                payCode = "",
                                payImage = null,
                                countdown = null,
                            ),
                    )
                val err = (errorData.info as ErrorData).body.errorCode
                val error = PayOfflineError.values().find { it.name.equals(err, ignoreCase = true) }
                when (error) {
                    // err is matched to PayOfflineError names ignoring case, so "grantincorrect"
                    // selects GrantIncorrect. A code that matches no name gives null and falls to
                    // the fatal branch. GrantIncorrect clears walletId and sets walletRequired.
                    PayOfflineError.GrantIncorrect -> {
                        vm.walletId = null
                        vm.walletRequired.value = true
                    }

                    PayOfflineError.AccountWrong -> {
                        vm.errorInfo.value =
                            WalletErrorInfo(ErrorCategory.MethodError, errorData.walletErrorCode)
                    }

                    else -> {
                        vm.errorInfo.value =
                            WalletErrorInfo(ErrorCategory.SystemFatalError, errorData.walletErrorCode)
                    }
                }
            },
            onException = {
                val s = vm.stateLive.value ?: vm.defaultState
                vm.stateLive.value =
                    s.copy(
                        offlineState =
                            s.offlineState?.copy(
                                payCode = "",
                                payImage = null,
                                countdown = null,
                            ),
                    )
            },
            onSuccess = { data ->
                vm.requestId = UUID.randomUUID().toString()
                data.transactionCode?.let {
                    // QrCodeGenerator runs in its own coroutine on viewModelScope, so run does not
                    // wait for the image; loading is raised just before it starts.
                    vm.loading.value = true
                    vm.viewModelScope.launch { QrCodeGenerator(vm, it)(this) }
                }
                data.expiredSeconds?.let {
                    // Converts seconds to milliseconds after widening to Long, so 300 becomes
                    // 300000L without Int overflow.
                    val expiredMillis = it.toLong() * 1000L
                    // The current countdown is stopped before vm.countdown is overwritten with the
                    // new timer.
                    vm.stopCountdown()
                    vm.countdown = PaymentCountdownTimer(expiredMillis, vm)
                    vm.countdown?.start()
                }
                // Resume the existing polling job, or launch one if there is none
                val job = vm.payJob
                if (job == null || !job.isActive) {
                    // Reached when the job is absent or not active; an existing job that has not
                    // yet started is started with start(), otherwise a new one is launched.
                    val existingJob = vm.payJob
                    if (existingJob != null && !existingJob.isCompleted && !existingJob.isCancelled) {
                        existingJob.start()
                    } else {
                        // The new polling job is stored in payJob, so a later success finds it
                        // active and launches no second one.
                        vm.payJob = vm.viewModelScope.launch { pollStoredValue(vm) }
                    }
                }
            },
            onFinally = {
                vm.loading.value = false
            },
        )
    }
}
