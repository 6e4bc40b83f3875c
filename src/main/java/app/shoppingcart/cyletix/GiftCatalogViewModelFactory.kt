/*
 * Builds GiftCatalogViewModel instances around a given repository for ViewModelProvider.
 */
package app.shoppingcart.cyletix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GiftCatalogViewModelFactory(val repo: PromotionGiftCatalogRepo) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also accepts requests for a supertype such as ViewModel itself; any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(GiftCatalogViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return GiftCatalogViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
