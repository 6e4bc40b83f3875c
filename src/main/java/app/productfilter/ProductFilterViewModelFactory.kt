/*
 * Builds a ProductFilterViewModel around the given data source for the lifecycle provider. A
 * request for any class that fails the assignability check throws IllegalArgumentException.
 */
package app.productfilter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProductFilterViewModelFactory(
    val repository: FilterDataSource?,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProductFilterViewModel::class.java)) {
            return ProductFilterViewModel(this.repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName())
    }
}
