/*
 * Performs the sale page's SKU network calls and writes most results back into the
 * SalePageCartData held as dataSource. Adding an item returns the API's ReturnCode to the caller.
 * The spec chart, back-in-stock and selling-quantity updates return nothing and instead replace
 * fields on dataSource. Blocking fetches run on Dispatchers.IO through withContext.
 */
package app.product.sku

import app.backinstock.helper.BackInStockRepo
import api.SellingQtyListNewFetch
import api.specChart
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.data.model.salepage.SpecChartResult
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.product.data.SpecChartData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shoppingcart.api.ShoppingCartApi
import shoppingcart.salepage.CartFeatureFlags

class ProductSkuRepo(val dataSource: SalePageCartData) {

    suspend fun addItemToShoppingCart(
        itemType: Int,
        selectedIdentifiedSku: SkuProperty2,
        selectedPointsPayPair: PointsPayProperty?,
        insertItemOption: InsertItemOption?
    ): ReturnCode? {
        // Points-pay fields are sent only when a pair is given and its pairsPoints is nonzero. For
        // example, pairsPoints 0 sends "" with id 0, the same as passing no pair.
        val paresSource: String
        val pointsId: Int
        if (selectedPointsPayPair != null && selectedPointsPayPair.pairsPoints != 0) {
            pointsId = selectedPointsPayPair.pointsPayId
            paresSource = "PointsPay"
        } else {
            pointsId = 0
            paresSource = ""
        }

        // This sets a global flag before every add call, so the change is visible process-wide,
        // not only to this repo.
        CartFeatureFlags.enabled = true

        // The itemType argument is sent as the quantity. With isSkuQtyAccumulate true, the request
        // asks to add to a quantity already in the cart.
        val response = ShoppingCartApi.addToShoppingCartCoroutine(
            shopId = ConfigManager.getShopId(),
            salePageId = dataSource.salePageInfo.salePageId,
            skuId = selectedIdentifiedSku.skuId,
            qty = itemType,
            optionalTypeDef = paresSource,
            optionalTypeId = pointsId,
            isSkuQtyAccumulate = true,
            insertItemOption = insertItemOption,
        )

        // The result may be null, as the nullable return type allows.
        return response.body()
    }

    /**
     * Nothing is fetched when the chart id or version is null or the version is empty. Otherwise
     * the chart content is stored in dataSource.errorMessage, with "" stored when that content is
     * null.
     */
    suspend fun updateSpecChartContent(selectedSkuSpecChart: SpecChartData) {
        val urlID = selectedSkuSpecChart.specChartId ?: return
        val version = selectedSkuSpecChart.specChartVersion ?: return
        if (version.isEmpty()) {
            return
        }
        val shopId = ConfigManager.getShopId()
        val response = withContext<SpecChartResult>(Dispatchers.IO) {
            specChart(shopId, urlID, version)
        }
        dataSource.errorMessage = response.data.content ?: ""
    }

    fun isGameBall(): Boolean = dataSource.regularOrderInfo?.regularOrderProvider == RegularOrderProvider.GameBall

    suspend fun updateBackInStockList() {
        val subscribedList = BackInStockRepo().getBackInStockSubscribedBySalePageId(
            dataSource.salePageInfo.salePageId.toString()
        )
        // mapNotNull drops both null entries and null ids.
        dataSource.collectionIds = subscribedList.mapNotNull { it?.id }
    }

    suspend fun updateSellingQty() {
        // Quantities are fetched for all SKUs on the page in a single request.
        val skuList = dataSource.salePageInfo.skuPropertySetList.map { it.skuId.toInt() }
        val sellingQtyList =
            withContext<ArrayList<SellingQty>>(Dispatchers.IO) { SellingQtyListNewFetch(skuList).fetch() }

        // Each SKU takes the first quantity entry whose SaleProductSKUId equals its skuId. The
        // updated list is written back as a new salePageInfo copy.
        dataSource.salePageInfo = dataSource.salePageInfo.let { old ->
            old.copy(
                skuPropertySetList = old.skuPropertySetList.map { skuProperty ->
                    val qty = sellingQtyList.firstOrNull { skuProperty.skuId == it.SaleProductSKUId }
                    // Without a matching quantity entry the SKU keeps its current values
                    qty?.let { skuProperty.copy(sellingQty = it.SellingQty, stockQty = it.StockQty) }
                        ?: skuProperty.copy()
                },
            )
        }
    }
}
