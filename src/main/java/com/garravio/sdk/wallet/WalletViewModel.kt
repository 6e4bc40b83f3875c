package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallet.ui.BaseRequest
import app.wallet.ui.ErrorData
import app.wallet.ui.WalletErrorInfo

/**
 * Base class for handling results from wallet operations.
 * Can be extended by other ViewModels that need to process these operations.
 */
open class WalletViewModel : ViewModel() {
    /**
     * Written with value, so these must be set from the main thread, as handleResult does.
     */
    val resultLiveData = MutableLiveData<WalletErrorInfo<ErrorCode>>()
    val messageLiveData = MutableLiveData<String?>()

    /**
     * Handles different types of WalletResult and executes appropriate callbacks.
     *
     * @param result The result to handle
     * @param onFailure Callback for failure results
     * @param onException Callback for error results
     * @param onSharedFailure Callback for shared failures
     * @param onFinally Callback that runs after all other handlers
     * @param onSuccess Callback for success results
     */
    suspend fun <T : BaseRequest> handleResult(
        result: WalletResult<T>,
        onFailure: (WalletErrorInfo<ErrorData>) -> Unit = {},
        onException: (WalletErrorInfo<Exception>) -> Unit = {},
        onSharedFailure: () -> Unit = {},
        onFinally: () -> Unit = {},
        onSuccess: suspend (T) -> Unit
    ) {
        when (result) {
            is WalletResult.SuccessResult -> {
                // A non-null code from the success payload is published as a message before
                // onSuccess runs; a null code leaves the previous message in place.
                result.data.code?.let {
                    this@WalletViewModel.messageLiveData.value = it
                }
                onSuccess(result.data)
            }

            is WalletResult.FailResult -> onFailure(result.errorData)
            is WalletResult.ErrorResult -> onException(result.exception)
            is WalletResult.SharedFailResult -> {
                // Shared failures are published on resultLiveData so observers react, and only
                // then is the caller's onSharedFailure invoked.
                this@WalletViewModel.resultLiveData.value = result.sharedErrorCode
                onSharedFailure()
            }
        }

        // Runs after every branch, including shared failure, once the branch's callback returns;
        // it is skipped if a callback throws.
        onFinally()
    }
}
