package app.cyletix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds CyleTixViewModel with the given repo; any other requested class throws
 * IllegalArgumentException.
 */
class CyleTixViewModelFactory(
    private val repo: CyleTixRepo
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CyleTixViewModel::class.java)) {
            return CyleTixViewModel(repo) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
