/*
 * Supplies WelcomePageViewModel to ViewModelProvider, building its repository, custom UI use case
 * and currency rate scheduler from the one context it is given.
 */
package welcomepage

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import currency.sync.CurrencyRateWorkScheduler
import app.navigation4.CustomUIRepo
import app.navigation4.CustomUIUseCase

class WelcomePageViewModelFactory constructor(
    private val context: Context
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Any other requested class is rejected with IllegalArgumentException naming that class.
        if (modelClass.isAssignableFrom(WelcomePageViewModel::class.java)) {
            // The cast is unchecked, but the assignability check above guarantees that T accepts
            // WelcomePageViewModel.
            @Suppress("UNCHECKED_CAST")
            return WelcomePageViewModel(
                repo = WelcomeDataRepository(context),
                customUIUseCase = CustomUIUseCase(CustomUIRepo(context)),
                currencyRateManager = CurrencyRateWorkScheduler(context)
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
