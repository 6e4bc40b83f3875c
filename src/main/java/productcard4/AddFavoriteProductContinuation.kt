/*
 * Adds a product to favorites from its card. It looks up an id for the product through the
 * repository, sends a trace request whose result AddToCartCollector collects, then refreshes the
 * card's favorite status and posts a toast event keyed by product id.
 */
package productcard4

import api.WebApiClient
import app.productcard2.AddToCartUiState
import app.rx.ErrorHandler
import app.promotion.StringRes2
import productcard2.AddToCartCollector

internal class AddFavoriteProductContinuation(
    private val logErrors: Boolean,
    private val viewModel: ProductCardViewModel,
    private val productId: Int,
    private val errorProductId: Int,
) {

    /**
     * The success toast is sent only when a SKU id exists and the request is made. Any failure is
     * reported under errorProductId instead of productId.
     */
    suspend fun invokeSuspend() {
        val host = viewModel.repository
        try {
            val skuId = host.findSalePageId(productId)
            if (skuId != null) {
                WebApiClient.getTraceSalePageInsertItem(skuId.toString(), host.shopId.toString())
                    .collect(AddToCartCollector(host, skuId, productId))
            }

            // This runs even when no id was found, so every path that does not throw re-reads the
            // card's favorite flag.
            viewModel.updateProductCard(productId)
            if (skuId != null) {
                val message = host.context.getString(StringRes2.toast_favorite_add_success)
                viewModel.eventChannel.updateValue(productId, AddToCartUiState.ShowMessage(message))
            }
        } catch (e: Throwable) {
            if (logErrors) ErrorHandler.handleError(e)
            viewModel.eventChannel.updateValue(errorProductId, AddToCartUiState.ShowMessage(host.getDataErrorMessage()))
        }
    }
}
