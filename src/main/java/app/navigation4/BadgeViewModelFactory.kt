/*
 * Builds CustomUIBadgeViewModel instances for ViewModelProvider and injects the preferences helper
 * it was given.
 */
package app.navigation4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.shophome.CyteRoPreferences

class BadgeViewModelFactory(
    private val promotionSPHelper: CyteRoPreferences
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Supertypes such as ViewModel also pass, since this asks whether CustomUIBadgeViewModel
        // can be assigned to the requested class.
        if (modelClass.isAssignableFrom(CustomUIBadgeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CustomUIBadgeViewModel(promotionSPHelper = promotionSPHelper) as T
        }
        // Any other class throws instead of returning null.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
