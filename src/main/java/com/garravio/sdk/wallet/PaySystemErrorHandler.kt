/*
 * Reports any system-level failure as SystemFatalError on stateLiveData, keeping the wallet error
 * code from the incoming info.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletErrorInfo

class PaySystemErrorHandler(private val viewModel: PasscodeViewModel) : (WalletErrorInfo<*>) -> Unit {
    override fun invoke(errorInfo: WalletErrorInfo<*>) {
        viewModel.stateLiveData.value =
            WalletErrorInfo(ConfirmToPayErrorType.SystemFatalError, errorInfo.walletErrorCode)
    }
}
