/*
 * Applies a received WalletConfig to the stored-value fragment's view model state. A null config
 * is ignored. Otherwise, the current state, or defaultState when none is set, gets its online
 * state rebuilt with the configured currency, and each deposit amount is paired with its formatted
 * text. The result is written back to stateLive.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.WalletConfig
import com.garravio.sdk.wallet.formatAmount

internal class SettingsUpdateHandler(
    private val fragment: StoredValueFragment,
) : Function1<WalletConfig?, Unit> {
    override fun invoke(config: WalletConfig?) {
        config?.let { walletConfig ->
            with(fragment.viewModel.value) {
                val setting = walletConfig.settings
                // Throws a NullPointerException if both stateLive and defaultState are null.
                val current = (stateLive.value ?: defaultState)!!
                val currency = Currency.from(setting.currency)
                // A missing online state stays null; only an existing one gets the new currency,
                // limits and options.
                val online = current.onlineState
                // Re-formats the deposit limits and options in the configured currency
                val newOnlineState =
                    if (online == null) null
                    else online.copy(
                        currency = currency,
                        upperLimit = StoredValueDisplay(
                            setting.depositUpperLimit.formatAmount(currency),
                            setting.depositUpperLimit
                        ),
                        lowerLimit = StoredValueDisplay(
                            setting.depositLowerLimit.formatAmount(currency),
                            setting.depositLowerLimit
                        ),
                        totalLimit = StoredValueDisplay(
                            setting.depositTotalLimit.formatAmount(currency),
                            setting.depositTotalLimit
                        ),
                        options = setting.depositOptions.map {
                            // Each option keeps its raw amount beside its text, in the order given
                            // by the settings.
                            StoredValueDisplay(it.formatAmount(currency), it)
                        }
                    )
                stateLive.value = current.copy(
                    onlineState = newOnlineState
                )
            }
        }
    }
}
