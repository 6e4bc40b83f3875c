package productcard4

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Loads the product group item of a sale page in the view model's scope.
 */
class ProductGroupLoader(
    private val viewModel: ProductCardViewModel,
    private val salePageId: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            // shopCategoryId is passed the same value as salePageId, so both arguments always
            // carry the sale page id.
            viewModel.getProductGroupItem(salePageId = salePageId, shopCategoryId = salePageId)
        }
    }
}
