/*
 * When invoked, reads the view model's current wallet state and pushes it, paired with the stored
 * theme, into the mediator.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import app.wallet.ui.WalletInitialData

class StateUpdater(
    val data: MediatorLiveData<WalletInitialData>,
    val viewModel: CreditCardViewModel,
    val info: ThemeData
) : () -> Unit {
  override operator fun invoke() {
    val i = viewModel.walletStateData.getValue()
    data.setValue(WalletInitialData(i, info))
  }
}
