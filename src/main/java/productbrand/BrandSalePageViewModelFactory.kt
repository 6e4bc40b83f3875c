/*
 * Creates a BrandTelreMexViewModel for a ViewModelProvider. It passes on the brand id, tag id and
 * sort order, plus a new BrandTelreMexRepo built from the given product card store and config.
 */
package productbrand

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.category.SalePageOrder
import productcard2.InMemoryProductCardStore
import productcard2.ProductCardConfig

class BrandSalePageViewModelFactory(
    private val brandId: String,
    private val category: SalePageOrder?,
    private val selectedTagId: Int?,
    private val dataSource: InMemoryProductCardStore,
    private val productCardConfig: ProductCardConfig,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // Only BrandTelreMexViewModel or one of its supertypes can be requested. Any other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(
            BrandTelreMexViewModel::class.java
        )) {
            // selectedTagId fills the view model's categoryId parameter, and category becomes its
            // initial sortOrder. The cast matches T because T is this class or one of its
            // supertypes.
            @Suppress("UNCHECKED_CAST")
            return BrandTelreMexViewModel(
                brandId,
                selectedTagId,
                category,
                BrandTelreMexRepo(dataSource, productCardConfig)
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }

}
