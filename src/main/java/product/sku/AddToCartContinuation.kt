/*
 * Adds the chosen SKU and quantity to the cart through the view model's repository, then reports
 * the outcome through uiEvent. If the return code differs from API5101, only the server's message
 * is shown. If it matches, the sheet is reset, analytics are recorded, the cart count and cart
 * data are refreshed, and Retry or Clear is emitted depending on the confirm behavior.
 */
package product.sku

import api2.ApiReturnCode
import app.location.ShoppingCartCountHelper
import app.modules.ModuleRegistry
import app.product.sku.CartAction
import app.product.sku.SkuProperty2
import app.rx.ErrorHandler
import de.greenrobot.event.EventBus
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.event.ShoppingCartRefreshEvent
import shoppingcart.salepage.CartActions

class AddToCartContinuation(
    private val showError: Boolean,
    private val viewModel: ProductSkuViewModel,
    private val quantity: Int,
    private val sku: SkuProperty2,
    private val option: InsertItemOption?
) {
    suspend operator fun invoke() {
        try {
            val result = viewModel.repo.addItemToShoppingCart(
                quantity,
                sku,
                viewModel.pointsPayProperty,
                option
            )

            // A null result also takes this branch, because null never equals the expected code,
            // and it then returns without any message.
            if (result?.returnCode != ApiReturnCode.API5101.toString()) {
                result?.message?.let {
                    viewModel.uiEvent.value = SkuAction.ShowMessage(it)
                }
                return
            }

            viewModel.uiEvent.value = SkuAction.Reset
            viewModel.analyticsRepo.trackAddToCart(quantity, sku.promotionPrice.price)

            ShoppingCartCountHelper.fetchShoppingCartItemCount(ConfigManager.getShopId())
            ModuleRegistry.cartComponent.cartDataManager
                .setStep(CartActions.CartStep.GetShoppingCart)
            EventBus.getDefault().post(ShoppingCartRefreshEvent())

            if (viewModel.repo.dataSource.confirmBehavior == CartAction.Checkout) {
                viewModel.uiEvent.value = SkuAction.Retry
            } else {
                viewModel.uiEvent.value = SkuAction.Clear
            }
        } catch (t: Throwable) {
            // When showError is false, the failure is swallowed silently.
            if (showError) ErrorHandler.handleError(t)
        } finally {
            // This runs after success, failure and the early return alike.
            viewModel.uiEvent.value = SkuAction.FavoriteChanged(false)
        }
    }
}
