/*
 * Creates BrivaNorViewModel instances for the lifecycle ViewModel provider and passes each one the
 * preferences and language settings that the factory holds.
 */
package zenmetix

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.memberprofile.BrivaNorPreferences
import app.settings.LanguageSettings

@StabilityInferred(parameters = 0)
class BrivaNorViewModelFactory(
    private val memberHelper: BrivaNorPreferences,
    private val localeConfig: LanguageSettings,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        if (modelClass.isAssignableFrom(BrivaNorViewModel::class.java)) {
            return BrivaNorViewModel(
                memberHelper = memberHelper,
                localeConfig = localeConfig,
            ) as T
        }
        // Any other requested class fails fast, so this factory must only serve
        // BrivaNorViewModel.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
