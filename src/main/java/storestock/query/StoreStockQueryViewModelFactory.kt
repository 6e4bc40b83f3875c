/*
 * Builds StoreStockQueryViewModel with the given repository for ViewModelProvider; asking for any
 * other class throws IllegalArgumentException.
 */
package storestock.query

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class StoreStockQueryViewModelFactory(
    private val repository: StoreStockQueryRepository,
) : ViewModelProvider.Factory {

    /**
     * The isAssignableFrom check below makes sure the cast only happens for
     * StoreStockQueryViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(StoreStockQueryViewModel::class.java)) {
            StoreStockQueryViewModel(repository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
