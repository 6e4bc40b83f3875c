/*
 * Runs the add-to-cart flow for one product card and reports each step as an AddToCartUiState
 * event on the view model's eventChannel. It fetches the product info and asks checkEvents whether
 * a dialog or message must come first. Only when none is needed does it add the item to the cart.
 * After success it refreshes the cart count.
 */
package productcard4

import app.location.ShoppingCartCountHelper
import app.productcard2.AddToCartUiState
import app.rx.ErrorHandler
import app.promotion.StringRes2
import productcard2.ProductCardState

internal class AddToCartContinuation(
    private val logErrors: Boolean,
    private val viewModel: ProductCardViewModel,
    private val productId: Int,
    private val errorProductId: Int,
    private val failureProductId: Int,
) {
    suspend fun invokeSuspend() {
        val host = viewModel.repository
        try {
            viewModel.eventChannel.updateValue(productId, AddToCartUiState.StartLoading)

            val wrapper = host.getProductInfo(productId)
            // A non-null result means the user must act first, so the cart is not touched; finally
            // still posts StopLoading.
            val confirmation = viewModel.checkEvents(productId, wrapper)
            if (confirmation != null) {
                viewModel.eventChannel.updateValue(productId, confirmation)
                return
            }

            // The SKU stored for the entity wins, and the product's first SKU is the fallback.
            // first() throws on an empty list, and the catch turns that into the data error
            // message.
            val skuId = host.dataSource.getEntity(productId)?.skuId
                ?: wrapper.skuPropertySetList.first().SaleProductSKUId

            val state: ProductCardState = host.addToCart(salePageId = wrapper.salePageId, defaultSkuId = skuId)
            when (state) {
                is ProductCardState.Idle -> {
                    viewModel.eventChannel.updateValue(
                        productId,
                        AddToCartUiState.ShowMessage(host.context.getString(StringRes2.add_cart_success)),
                    )

                    host.trackAddToCartNoSku(productId, wrapper)
                }
                is ProductCardState.Failed -> {
                    val message = state.message
                    viewModel.eventChannel.updateValue(productId, AddToCartUiState.ShowError(message))
                    return
                }
            }

            // This runs only after an Idle state; a Failed state returns after ShowError, so
            // AddToCartSuccess is not sent.
            ShoppingCartCountHelper.updateShoppingCartCount(null)

            viewModel.eventChannel.updateValue(productId, AddToCartUiState.AddToShoppingCartSuccess)
        } catch (e: Throwable) {
            if (logErrors) ErrorHandler.handleError(e)
            viewModel.eventChannel.updateValue(
                errorProductId,
                AddToCartUiState.ShowMessage(host.getDataErrorMessage()),
            )
        } finally {
            // This is posted on every path, including early returns and exceptions, so the loading
            // state ends; it is keyed by failureProductId.
            viewModel.eventChannel.updateValue(failureProductId, AddToCartUiState.StopLoading)
        }
    }
}
