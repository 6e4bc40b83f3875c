/*
 * Each invoke rebuilds stateData from the latest wallet state and config values, so it can serve
 * as the callback whenever either source changes.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData

import app.wallet.ui.WalletInitialData

class CombinedStateUpdater(
    private val stateData: MediatorLiveData<WalletInitialData>,
    private val viewModel: CreditCardViewModel
) : () -> Unit {
    override fun invoke() {
        stateData.value = WalletInitialData(
            userStatus = viewModel.walletStateData.value,
            theme = viewModel.configData.value
        )
    }
}
