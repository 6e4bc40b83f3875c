/*
 * Appends the next page of sale products to the view model's card list and caches the new cards
 * through the repo. If the load fails, the error is logged, and it is also reported when
 * reportErrors is true. Either way, loadState returns to Loading.
 */
package productbrand

import android.util.Log
import productbrand.category.ui.LoadingStatus
import app.rx.ErrorHandler
import app.productcard3.ProductCardEntity

internal class LoadMoreSalePageCoroutine(
    private val viewModel: BrandTelreMexViewModel,
    private val reportErrors: Boolean,
) {
    suspend operator fun invoke() {
        runCatching {
            viewModel.loadState.value = LoadingStatus.Empty
            // The current card count is the offset, so with 20 cards loaded the request starts at
            // 20.
            val salePages = viewModel.repo.loadMoreTelreMex(
                viewModel.productCards.value.size,
                viewModel.buildSearchRequest(),
            )
            salePages.map { cartItemUIList -> ProductCardEntity.Factory.fromCartItem(cartItemUIList) }.let {
                // Assigns a new list instead of mutating the old one.
                viewModel.productCards.value = viewModel.productCards.value.toMutableList().apply {
                    addAll(it)
                }
                viewModel.repo.cachePages(ArrayList(it))
            }
        }.onSuccess {
            viewModel.loadState.value = LoadingStatus.Loading
        }.onFailure {
            try {
                if (reportErrors) {
                    ErrorHandler.handleError(it)
                }
                Log.e("BrandTelreMex", "bff/loadTelreMex: ${it.message}")
            } finally {
                viewModel.loadState.value = LoadingStatus.Loading
            }
        }
    }
}
