/*
 * Sends a stored-value creation request and turns the outcome into view-model state. The API call
 * runs inside requestResultFallback, and handleResult then routes the result to one of the
 * failure, exception or success callbacks; onFinally clears loading. The view model is shared
 * mutable state: this body reads repo, accessToken, requestId and user from it, and writes
 * requestId, walletId, errorInfo, uiState, message, pendingTransactionId and isConfirming back.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CodeFormat
import app.wallet.ui.ErrorData
import app.wallet.ui.WalletErrorInfo
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

// Coroutine body launched by StoredValueViewModel.confirm
class ConfirmStoredValueCoroutine(
    private val viewModel: StoredValueViewModel,
    private val walletId: String,
    private val paymentMethodUuid: String,
    private val amount: Int?,
    private val payType: String,
    private val channel: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // amount must be set before invoke, because it is forced non-null while the request body
        // is built.
        val result = requestResultFallback<ConfirmResultData, ConfirmResultData> {
            viewModel.repo.apiClient.api.createStoredValue(
                viewModel.accessToken,
                viewModel.requestId,
                viewModel.user.uuid,
                StoredValueRequest(walletId, paymentMethodUuid, amount!!, payType, GrantCode(channel))
            )
        }

        // A failure or a success replaces requestId with a fresh UUID, so the next attempt sends a
        // new id. An exception keeps the old one. The error code string is matched against
        // DepositErrorCode names ignoring case, so "grantincorrect" matches GrantIncorrect. Any
        // code with no matching name falls back to SystemError and reaches the SystemFatalError
        // branch.
        viewModel.handleResult(
            result,
            onFailure = {
                viewModel.requestId = UUID.randomUUID().toString()

                val codeStr = (it.info as ErrorData).body.errorCode

                val errorMessage = DepositErrorCode.values().find { code ->
                    code.name.equals(codeStr, ignoreCase = true)
                } ?: DepositErrorCode.SystemError

                if (errorMessage == DepositErrorCode.GrantIncorrect) {
                    // A wrong grant code drops the stored wallet id and raises walletRequired, so
                    // a wallet must be supplied again. errorInfo is left untouched.
                    viewModel.walletId = null
                    viewModel.walletRequired.value = true
                    viewModel.isConfirming = false

                } else {

                    // Limit errors set errorInfo to null and show no error dialog. InternalError
                    // maps to a temporary system error, and AccountBalanceIsNull maps to a feature
                    // error. Each carries the wallet error code from the failure.
                    viewModel.errorInfo.value = when (errorMessage) {
                        DepositErrorCode.DepositLessThanLowerLimit,
                        DepositErrorCode.DepositMoreThanUpperLimit,
                        DepositErrorCode.DepositMoreThanTotalLimit,
                        DepositErrorCode.GrantIncorrect -> null

                        DepositErrorCode.InternalError -> WalletErrorInfo(
                            ErrorCategory.SystemTempError,
                            walletErrorCode = it.walletErrorCode
                        )

                        DepositErrorCode.AccountBalanceIsNull -> WalletErrorInfo(
                            ErrorCategory.FeatureError,
                            walletErrorCode = it.walletErrorCode
                        )

                        else -> WalletErrorInfo(
                            ErrorCategory.SystemFatalError,
                            walletErrorCode = it.walletErrorCode
                        )
                    }

                    // processing is cleared in this branch as well as after a wrong grant code.
                    viewModel.isConfirming = false
                }
            },
            onException = {
                viewModel.isConfirming = false
            },
            onFinally = {
                viewModel.loading.value = false
            },
            onSuccess = {

                viewModel.requestId = UUID.randomUUID().toString()

                val resultMessage = TransactionStatus.values().find { state ->
                    state.name.equals(it.status, ignoreCase = true)
                }

                when (resultMessage) {
                    // A Success status with no transactionId changes nothing apart from clearing
                    // isConfirming.
                    TransactionStatus.Success -> {
                        it.transactionId?.let { id ->
                            viewModel.loadTransaction(id, CodeFormat.WalletTransactionId)
                        }

                    }

                    // Even a PaymentSuccessful status is reported as a fatal error, with its own
                    // dedicated wallet error code.
                    TransactionStatus.PaymentSuccessful -> {
                        viewModel.errorInfo.value =
                            WalletErrorInfo(
                                ErrorCategory.SystemFatalError,
                                walletErrorCode = WalletErrorCode.TransactionStatusCode.StoredValuePaymentSuccessful
                            )
                    }

                    // Pending needs both values: the id is kept for later use and the payment URL
                    // is published through message. If either is null, uiState returns to Idle.
                    TransactionStatus.Pending -> {
                        if (it.transactionId != null && it.paymentUrl != null) {
                            viewModel.pendingTransactionId = it.transactionId
                            viewModel.message.value = it.paymentUrl
                        } else {
                            viewModel.uiState.value = StoredValueResultState.Idle
                        }
                    }

                    else -> {
                        // This branch also covers a status matching no TransactionStatus name,
                        // since find then returns null.
                        viewModel.uiState.value = StoredValueResultState.Idle
                    }
                }
                viewModel.isConfirming = false
            }
        )
    }
}
