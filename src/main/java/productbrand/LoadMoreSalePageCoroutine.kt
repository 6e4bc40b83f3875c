package productbrand

import android.util.Log
import brandstate.PageState
import app.rx.ErrorHandler
import app.productcard3.ProductCardEntity

/**
 * Appends the next batch of sale pages after those already shown, then caches the new batch.
 */
internal class LoadMoreSalePageCoroutine(
    private val viewModel: BrandSalePageViewModel,
    private val reportErrors: Boolean,
) {
    suspend operator fun invoke() {
        runCatching {
            viewModel.pageState.value = PageState.Empty
            // The current list size serves as the offset, so the list must hold only loaded pages.
            val salePages = viewModel.repo.loadMoreTelreMex(
                viewModel.productList.value.size,
                viewModel.createTelreMexParams(),
            )
            salePages.map { cartItemUIList -> ProductCardEntity.Factory.fromCartItem(cartItemUIList) }.let {
                // A new list is assigned rather than mutating the old one, so observers see a
                // changed value.
                viewModel.productList.value = viewModel.productList.value.toMutableList().apply {
                    addAll(it)
                }
                viewModel.repo.cachePages(it)
            }
        }.onSuccess {
            viewModel.pageState.value = PageState.Loading
        }.onFailure {
            try {
                if (reportErrors) {
                    ErrorHandler.handleError(it)
                }
                Log.e("BrandTelreMex", "bff/loadTelreMex: ${it.message}")
            } finally {
                // Set in finally so a throwing error handler still ends the loading state.
                viewModel.pageState.value = PageState.Loading
            }
        }
    }
}
