/*
 * Builds ProductCardViewModel instances for ViewModelProvider, wrapping the given data source and
 * a locale-adjusted application context in a ProductCardHost; any other requested class is
 * rejected.
 */
package productcard4

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.localization.LocaleCurrencyHelper
import productcard2.ProductCardHost
import productcard2.ProductCardStore

@Suppress("UNCHECKED_CAST")
class ProductCardViewModelFactory @JvmOverloads constructor(
    private val context: Context,
    private val dataSource: ProductCardStore
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel::class.java yields a
        // ProductCardViewModel too.
        if (modelClass.isAssignableFrom(ProductCardViewModel::class.java)) {
            return ProductCardViewModel(ProductCardHost(LocaleCurrencyHelper.applyLocale(context.applicationContext), dataSource)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
