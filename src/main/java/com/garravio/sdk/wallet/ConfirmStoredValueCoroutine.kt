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

        // amount must be set before confirm runs; a null amount throws here before any request is
        // made.
        val result = viewModel.repo.confirmStoredValue(
            viewModel.userId,
            viewModel.requestId,
            viewModel.selectedAccount.accountId,
            walletId,
            paymentMethodUuid,
            amount!!,
            payType,
            channel
        )

        // Every outcome except loading clears processing so another confirm can start.
        handleResult(
            viewModel,
            result,
            onGrantIncorrect = {
                viewModel.requestId = UUID.randomUUID().toString()

                val codeStr = (it.info as ErrorData).body.errorCode

                val errorMessage = ErrorCode2.values().find { code ->
                    code.name.equals(codeStr, ignoreCase = true)
                } ?: ErrorCode2.SystemError

                if (errorMessage == ErrorCode2.GrantIncorrect) {
                    // A wrong grant code is discarded so the user must enter it again, and no
                    // error dialog is shown.
                    viewModel.grantCode = null
                    viewModel.grantIncorrect.value = true

                } else {

                    // Deposit-limit codes map to null, clearing any error; GrantIncorrect is
                    // listed only to make the when total.
                    viewModel.errorState.value = when (errorMessage) {
                        ErrorCode2.DepositLessThanLowerLimit,
                        ErrorCode2.DepositMoreThanUpperLimit,
                        ErrorCode2.DepositMoreThanTotalLimit,
                        ErrorCode2.GrantIncorrect -> null

                        ErrorCode2.InternalError -> WalletErrorInfo(
                            ErrorCategory.SystemTempError,
                            walletErrorCode = it.walletErrorCode
                        )

                        ErrorCode2.AccountBalanceIsNull -> WalletErrorInfo(
                            ErrorCategory.FeatureError,
                            walletErrorCode = it.walletErrorCode
                        )

                        else -> WalletErrorInfo(
                            ErrorCategory.SystemFatalError,
                            walletErrorCode = it.walletErrorCode
                        )
                    }

                    // processing is cleared only in this branch; after a wrong grant code it stays
                    // set.
                    viewModel.processing = false
                }
            },
            onError = {
                viewModel.processing = false
            },
            onLoading = {
                viewModel.loading.value = false
            },
            onApprove = {

                viewModel.requestId = UUID.randomUUID().toString()

                val resultMessage = StringRes2.values().find { state ->
                    state.name.equals(it.status, ignoreCase = true)
                }

                when (resultMessage) {
                    StringRes2.Success -> {
                        // A success without a transaction id produces no follow-up query.
                        it.transactionId?.let { id ->
                            viewModel.queryWalletTransaction(id, CodeFormat.WalletTransactionId)
                        }

                    }

                    StringRes2.PaymentSuccessful -> {
                        // PaymentSuccessful here is treated as a fatal error, reported with its
                        // own status code.
                        viewModel.errorState.value =
                            WalletErrorInfo(
                                ErrorCategory.SystemFatalError,
                                walletErrorCode = TransactionStatusCode.StoredValue.PaymentSuccessful
                            )
                    }

                    StringRes2.Pending -> {
                        // Both the id and the payment URL are needed to continue a pending
                        // payment; otherwise the UI returns to Idle.
                        if (it.transactionId != null && it.paymentUrl != null) {
                            viewModel.pendingWalletTransactionId = it.transactionId
                            viewModel.transactionResult.value = it.paymentUrl
                        } else {
                            viewModel.uiState.value = WalletUiState2.Idle
                        }
                    }

                    else -> {
                        viewModel.uiState.value = WalletUiState2.Idle
                    }
                }
                viewModel.processing = false
            }
        )
    }
}
