/*
 * Removes from the shopping cart each page in pagesToRemove that has no matching page in
 * basketPages, with one web API call per removal, then notifies the listener.
 */
package evmevio

import api.WebApiClient
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import kotlinx.coroutines.CoroutineScope
import shoppingcart.salepage.CartFeatureFlags

class RemoveFromBasketCoroutine(
    private val logErrors: Boolean,
    private val pagesToRemove: MutableList<PromotionEngineCalculateSalePage>,
    private val basketPages: MutableList<PromotionEngineCalculateSalePage>,
    private val listener: FinishListener,
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            for (page in pagesToRemove) {
                // Null when the page has no related item group, and a null then matches basket
                // pages that also lack one.
                val itemGroup = page.relatedItemGroupEntity?.firstOrNull()?.itemGroup
                // Only pages without a matching item group and SKU in the basket are removed from the cart
                val removed = basketPages.firstOrNull {
                    it.relatedItemGroupEntity?.firstOrNull()?.itemGroup == itemGroup &&
                        it.saleProductSKUId == page.saleProductSKUId
                }
                if (removed == null) {
                    CartFeatureFlags.enabled = true
                    WebApiClient.removeShoppingCartItem(
                        ConfigManager.getShopId(),
                        page.salePageId,
                        page.saleProductSKUId,
                        "",
                        itemGroup,
                    )
                }
            }
        } catch (throwable: Throwable) {
            // The first failure stops the remaining removals, and errors are swallowed silently
            // when logErrors is false.
            if (logErrors) {
                ErrorHandler.handleError(throwable)
            }
        } finally {
            // Runs after success or any error, including cancellation since Throwable is caught,
            // so the listener hears exactly once per run.
            listener.onFinish()
        }
    }
}
