/*
 * Loads the sale page's SKU data and fills the view model's initial state. Selling quantities are
 * refreshed first, back-in-stock data is fetched only when needed, option groups are built, and
 * the no-SKU price range, default image, options and spec chart are posted.
 */
package product.sku

import app.location.AccountGate
import app.rx.ErrorHandler
import app.sku.buildOptionGroups

class SetupSkuContinuation(
    private val showError: Boolean,
    private val viewModel: ProductSkuViewModel
) {
    suspend operator fun invoke() {
        try {
            viewModel.repo.updateSellingQty()

            val skuViewInfo = viewModel.repo.dataSource.salePageInfo
            // This applies only to a logged-in user on a back-in-stock product with at least one
            // shown SKU that is out of stock.
            if (AccountGate.hasLoginSession() && skuViewInfo.isBackInStockAlertProduct &&
                skuViewInfo.skuPropertySetList.any { it.isShow && it.sellingQty <= 0 }) {
                viewModel.repo.updateBackInStockList()
            }
            val options = buildOptionGroups(
                skuViewInfo.skuGroups,
                skuViewInfo.skuPropertySetList,
                skuViewInfo.isBackInStockAlertProduct
            )
            viewModel.updatePrice(null, viewModel.pointsPayProperty, viewModel.repo.dataSource.salePageInfo)
            viewModel.updateImageUrl(null, viewModel.repo.dataSource.salePageInfo.imageList)
            viewModel.options.postValue(options)
            // The observer removes itself after its first callback.
            viewModel.optionsLiveData.observeForever(DefaultOptionObserver(viewModel))
            viewModel.specChart.postValue(viewModel.repo.dataSource.specChartData)
        } catch (t: Throwable) {
            if (showError) ErrorHandler.handleError(t)
        } finally {
            viewModel.uiEvent.setValue(SkuAction.SubscribedChanged(false))
        }
    }
}
