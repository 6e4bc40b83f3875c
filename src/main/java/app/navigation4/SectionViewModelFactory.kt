/*
 * Builds the three custom-UI view models for ViewModelProvider and passes each the same
 * CustomUIUseCase.
 */
package app.navigation4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.customui.topbar.CustomUITopBarViewModel
import app.customui.topbar.NyBottomNavigationViewModel
import sidebar2.FrequentlyUsedViewModel

class SectionViewModelFactory(
    private val useCase: CustomUIUseCase
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in order, and a match means modelClass is the built class or a
        // supertype of it, so the cast to T holds; any other class throws
        // IllegalArgumentException.
        return when {
            modelClass.isAssignableFrom(FrequentlyUsedViewModel::class.java) -> {
                FrequentlyUsedViewModel(useCase)
            }
            modelClass.isAssignableFrom(NyBottomNavigationViewModel::class.java) -> {
                NyBottomNavigationViewModel(useCase)
            }
            modelClass.isAssignableFrom(CustomUITopBarViewModel::class.java) -> {
                CustomUITopBarViewModel(useCase)
            }
            else -> throw IllegalArgumentException("The requested VM not bound")
        } as T
    }
}
