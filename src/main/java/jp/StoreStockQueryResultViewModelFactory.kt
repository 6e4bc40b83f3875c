package jp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// Creates the store stock query result view model with the given repo
class StoreStockQueryResultViewModelFactory(private val repo: StoreStockConfig) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also accepts supertypes of the view model class, since the check is
        // modelClass.isAssignableFrom.
        if (modelClass.isAssignableFrom(StoreStockQueryResultViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StoreStockQueryResultViewModel(repo) as T
        }
        // Any other requested class is rejected, so this factory serves only the store stock view
        // model.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
