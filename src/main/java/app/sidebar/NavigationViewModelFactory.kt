/*
 * Creates the three sidebar view models, each taking its dependencies from those given to the
 * factory. The repo goes to all three, both preferences helpers go to NavigationPageViewModel, and
 * the items provider goes to MultiLayerNavigationViewModel.
 */
package app.sidebar

import talvirel.SharedPreferencesWrapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.shophome.CyteRoPreferences
import sidebar2.SidebarRepo

class NavigationViewModelFactory(
    private val repo: SidebarRepo,
    private val promotionSPHelper: CyteRoPreferences,
    private val prefs: SharedPreferencesWrapper,
    private val multiLayerListGenerator: SidebarItemsProvider,
) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = when {
            // isAssignableFrom tests whether the requested class is a supertype of the candidate.
            // The branches are therefore checked in order, and a request for ViewModel itself gets
            // a NavigationPageViewModel.
            modelClass.isAssignableFrom(NavigationPageViewModel::class.java) -> {
                NavigationPageViewModel(repo, promotionSPHelper, prefs)
            }

            modelClass.isAssignableFrom(MultiLayerNavigationViewModel::class.java) -> {
                MultiLayerNavigationViewModel(repo, multiLayerListGenerator)
            }

            modelClass.isAssignableFrom(MultiLayerContentViewModel::class.java) -> {
                MultiLayerContentViewModel(repo)
            }

            else -> {
                // Any other requested class fails here.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
        return viewModel as T
    }
}
