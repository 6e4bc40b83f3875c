/*
 * ViewModelProvider factory that builds a BackInStockViewModel over a repository wrapping the
 * given data source, and throws IllegalArgumentException for any other requested class.
 */
package productcard.backinstock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BackInStockViewModelFactory @JvmOverloads constructor(private val dataSource: ProductCardDataSource) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also accepts supertypes of BackInStockViewModel, and the unchecked
            // cast to T relies on this check.
            modelClass.isAssignableFrom(BackInStockViewModel::class.java) ->
                BackInStockViewModel(
                    ProductCardRepository(dataSource)
                )
            else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        } as T
    }
}
