/*
 * When invoked, sets a fresh WalletInitialData that pairs the given user status with the view
 * model's current config data, which may be null.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import app.wallet.ui.WalletInitialData

class WalletStateUpdater(
    private val stateData: MediatorLiveData<WalletInitialData>,
    private val source: UserStatus?,
    private val viewModel: CreditCardViewModel
) : () -> Unit {

    override fun invoke() {
        val configData = viewModel.configData.value
        val status = source

        stateData.value = WalletInitialData(status, configData)
    }
}
