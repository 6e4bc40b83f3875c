/*
 * Success handler for the settings request that puts the fetched wallet config into the view
 * model's account data.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardViewModel
import com.garravio.sdk.wallet.WalletConfig

class SettingsUpdater(
    private val viewModel: CreditCardViewModel
) : (WalletConfig) -> Unit {
    override fun invoke(settings: WalletConfig) {
        viewModel.accountData.setValue(settings)
    }
}
