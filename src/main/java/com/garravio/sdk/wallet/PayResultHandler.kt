/*
 * Maps a business error from the pay request onto a ConfirmToPayErrorType and publishes it on
 * stateLiveData with the original wallet error code. It then rotates the view model's title to a
 * new UUID.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.ErrorData
import app.wallet.ui.WalletErrorInfo

class PayResultHandler(private val viewModel: PasscodeViewModel) : (WalletErrorInfo<*>) -> Unit {
    override fun invoke(errorInfo: WalletErrorInfo<*>) {
        // Assumes the error payload is ErrorData; any other type throws ClassCastException.
        val payErrorInfo = errorInfo.info as ErrorData
        // Codes are matched to enum names ignoring case, so "grantincorrect" gives GrantIncorrect;
        // an unmatched code becomes SystemError and then SystemFatalError.
        val payErrorCode = PayErrorCode.values().find {
            it.name.equals(payErrorInfo.body.errorCode, ignoreCase = true)
        } ?: PayErrorCode.SystemError

        val walletErrorType = when (payErrorCode) {

            PayErrorCode.TransactionExist -> ConfirmToPayErrorType.TransactionExist

            PayErrorCode.GrantIncorrect -> ConfirmToPayErrorType.GrantIncorrect

            PayErrorCode.InvalidNumberOfInstallments -> ConfirmToPayErrorType.InvalidNumberOfInstallments

            PayErrorCode.NumberOfInstallmentsNotSupport -> ConfirmToPayErrorType.NumberOfInstallmentsNotSupport

            else -> ConfirmToPayErrorType.SystemFatalError
        }

        viewModel.stateLiveData.value =
            WalletErrorInfo(
                walletErrorType,
                errorInfo.walletErrorCode
            )
        // Only GrantIncorrect also triggers checkExpiry, which runs after the error state is
        // published.
        if (payErrorCode == PayErrorCode.GrantIncorrect) {
            viewModel.checkExpiry()
        }
        viewModel.title = java.util.UUID.randomUUID().toString()
    }
}
