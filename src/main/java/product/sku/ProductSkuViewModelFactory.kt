/*
 * Builds ProductSkuViewModel instances for ViewModelProvider from the shared repository and
 * tracker; any other class is rejected with IllegalArgumentException.
 */
package product.sku

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.product.sku.AddToCartTracker
import app.product.sku.ProductSkuRepo

class ProductSkuViewModelFactory(val repo: ProductSkuRepo, val analyticsRepo: AddToCartTracker) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProductSkuViewModel::class.java)) {
            // The unchecked cast holds because the check above passed.
            return ProductSkuViewModel(repo, analyticsRepo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
