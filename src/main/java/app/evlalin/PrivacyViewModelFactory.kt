/*
 * Builds a new PrivacyViewModel on each create call, and every instance shares the given repo.
 */
package app.evlalin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PrivacyViewModelFactory(
    val repo: PrivacyRepo,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself still gets a
        // PrivacyViewModel.
        if (modelClass.isAssignableFrom(PrivacyViewModel::class.java)) {
            return PrivacyViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
