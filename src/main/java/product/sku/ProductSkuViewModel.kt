/*
 * Holds the SKU picker's state as LiveData. Setup code fills the option groups, and each user
 * choice goes through selectOption, which rebuilds the groups, resolves the matching SKU and posts
 * its image, quantity limits, stock count, preselected quantity, price and footer state. The
 * continuation classes share one instance, reading repo and pointsPayProperty and writing options,
 * specChart and uiEvent. Most values use postValue, so observers see them asynchronously, while
 * uiEvent is set directly.
 */
package product.sku

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.NonNullDefaultLiveData
import app.livedata2.ObservableValue
import app.product.sku.AddToCartTracker
import app.product.sku.CartAction
import app.product.sku.PointsPayProperty
import app.product.sku.ProductSkuRepo
import app.product.sku.SkuImage
import app.product.sku.SkuProperty2
import app.product.sku.SkuViewInfo
import app.product.sku.SpecChartHTMLData
import app.sku.ProductSkuOptionGroup
import app.sku.SkuRegularOrderOption
import app.sku.findSelectedSku
import app.sku.formatPropertyNames
import app.sku.updateSelectedOption
import com.torlanix.product.data.SpecChartData
import product.option.ProductSkuOptionWrapper

class ProductSkuViewModel(val repo: ProductSkuRepo, val analyticsRepo: AddToCartTracker) :
    ViewModel() {
    val options = MutableLiveData<List<ProductSkuOptionGroup>>()
    val skuInfo = MutableLiveData<SkuProperty2?>()
    /**
     * When it is set with nonzero pairsPoints, updatePrice shows the points-pay price instead of
     * the SKU price; it is also sent to the repo when adding to cart.
     */
    var pointsPayProperty: PointsPayProperty? = null

    /**
     * Inputs
     */
    fun selectOption(selectedOption: ProductSkuOptionWrapper) {
        if (selectedOption.isSelected) {
            return
        }
        val originList = options.value ?: listOf()
        // This is -1 when no group holds the option, while prevSelectedOption looks only at the
        // first group.
        val prevOptionIndex = originList.indexOfFirst { option -> option.children.any { it.id == selectedOption.id } }
        val prevSelectedOption = originList.getOrNull(0)?.children
            ?.firstOrNull { it.isSelected }

        // 非第一個 sku 選項，要先選第一個 sku
        if (prevOptionIndex > 0 && prevSelectedOption == null) {
            // Instead of selecting, emits the first group's name, or an empty title if there is no
            // group, so the UI can prompt for it.
            val firstSkuTitle = originList.getOrNull(0)?.groupName ?: ""
            uiEvent.value = SkuAction.SkuTitle(firstSkuTitle)
            return
        }

        val dataSource = repo.dataSource
        val skuViewInfo = dataSource.salePageInfo
        val newList = updateSelectedOption(
            prevOptionIndex,
            originList,
            selectedOption,
            skuViewInfo.skuPropertySetList,
            skuViewInfo.isBackInStockAlertProduct
        )

        // A null result falls through below to zero quantity limits, a stock of -1, SKU id 0, the
        // price range and no footer update.
        val selectedSku = skuViewInfo.findSelectedSku(ArrayList(newList))
        skuInfo.postValue(selectedSku)

        // update image
        updateImageUrl(selectedSku, skuViewInfo.imageList)

        val sellingQuantity = selectedSku?.sellingQty ?: 0
        val qtyLimit = selectedSku?.onceQty ?: 0
        // The per-order limit caps the selling quantity only when set: sellingQty 8 with onceQty 5
        // gives 5, and with onceQty 0 gives 8.
        maxQuantity.postValue(if (qtyLimit != 0) sellingQuantity.coerceAtMost(qtyLimit) else sellingQuantity)

        // 不顯示庫存或庫存為 0 時為 -1
        val stockQuantity = if (skuViewInfo.isShowStockQty && selectedSku != null) {
            if (selectedSku.stockQty > 0) selectedSku.stockQty else -1
        } else {
            -1
        }
        quantity.postValue(stockQuantity)

        val skuId = selectedSku?.skuId ?: 0L
        // Preselects the quantity already in the basket for this SKU, otherwise 1.
        val onceQuantity = dataSource.basketItemList.find { it.saleProductSKUId == skuId }?.qty ?: 1
        selectedQuantity.postValue(onceQuantity)

        updatePrice(selectedSku, pointsPayProperty, skuViewInfo)

        if (selectedSku != null) {
            // Stock wins over subscription, so a SKU with sellingQty above 0 is NotSoldOut even if
            // its id is in collectionIds.
            val stockStatus = when {
                selectedSku.sellingQty > 0 -> StockStatus.NotSoldOut
                dataSource.collectionIds.contains(selectedSku.skuId.toString()) -> StockStatus.Subscribed
                else -> StockStatus.SoldOut
            }
            val buttonType = when (dataSource.confirmBehavior) {
                CartAction.AddToBasket -> SkuButtonType.Check
                CartAction.Checkout -> SkuButtonType.BuyNow
                else -> if (dataSource.isNoStart) SkuButtonType.NotStart else SkuButtonType.AddToCart
            }
            stockState.postValue(
                SkuFooterInfo(
                    stockStatus,
                    buttonType
                )
            )
        }
        options.postValue(newList)
    }

    /**
     * Outputs
     */
    val imageUrlLiveData = MutableLiveData<String>()
    val titleTextLiveData = MutableLiveData<String>()
    val priceStateLiveData = MutableLiveData<ProductPrice>()
    val quantityLiveData = MutableLiveData<Int>()
    val stockStateLiveData = NonNullDefaultLiveData(SkuFooterInfo())
    val selectedQuantityLiveData = NonNullDefaultLiveData<Int>(0)
    val optionsLiveData = options
    val skuInfoLiveData = skuInfo
    val selectableOptionsLiveData = MutableLiveData<List<ProductSkuOptionWrapper>>()
    val selectedOptionLiveData = MutableLiveData<SkuRegularOrderOption?>(null)
    val selectedIndexLiveData = MutableLiveData(0)
    val specChartLiveData = MutableLiveData<SpecChartData>()
    val specChartHtmlLiveData = MutableLiveData<SpecChartHTMLData>()
    val uiEventLiveData = ObservableValue<SkuAction>()

    // Internal values
    val imageUrl = imageUrlLiveData
    val titleText = titleTextLiveData
    val priceState = priceStateLiveData
    val quantity = quantityLiveData
    val stockState = stockStateLiveData
    val selectedQuantity = selectedQuantityLiveData
    val maxQuantity = NonNullDefaultLiveData<Int>(0)
    val selectableOptions = selectableOptionsLiveData
    val selectedOption = selectedOptionLiveData
    val selectedIndex = selectedIndexLiveData
    val pendingQuantity = NonNullDefaultLiveData(0)
    val specChart = specChartLiveData
    val specChartHtml = specChartHtmlLiveData
    val uiEvent = uiEventLiveData

    /**
     * A points-pay pair with nonzero points wins even when a SKU is selected, using pairsPrice for
     * both selling prices. With no SKU, the page's min–max range and the first points pair, if
     * any, are shown. Otherwise the SKU's promotion price and label are used.
     */
    @VisibleForTesting
    fun updatePrice(sku: SkuProperty2?, pointsPayProperty: PointsPayProperty?, skuViewInfo: SkuViewInfo) {
        val price: ProductPrice = when {
            pointsPayProperty != null && pointsPayProperty.pairsPoints != 0 -> {
                val singlePrice = pointsPayProperty.pairsPrice
                val originPrice = skuViewInfo.realTimeSuggestPrice
                ProductPrice.Price(
                    singlePrice,
                    originPrice,
                    singlePrice,
                    pointsPayProperty.pairsPoints,
                    null
                )
            }
            sku == null -> {
                ProductPrice.PriceRange(
                    skuViewInfo.minPrice,
                    skuViewInfo.maxPrice,
                    skuViewInfo.minSuggestPrice,
                    skuViewInfo.maxSuggestPrice,
                    skuViewInfo.pointsPayPairs.firstOrNull()?.pairsPrice,
                    skuViewInfo.pointsPayPairs.firstOrNull()?.pairsPoints,
                    skuViewInfo.priceRangeLabel
                )
            }
            else -> {
                val promotionPrice = sku.promotionPrice
                ProductPrice.Price(
                    promotionPrice.price,
                    promotionPrice.suggestPrice,
                    null,
                    null,
                    promotionPrice.priceLabel
                )
            }
        }
        priceState.postValue(price)
    }

    /**
     * Compares the SKU's formatted property names with each image case-insensitively, then falls
     * back to the first image and finally to an empty URL; a null SKU is formatted from an empty
     * name set.
     */
    @VisibleForTesting
    fun updateImageUrl(sku: SkuProperty2?, imageList: List<SkuImage>) {
        val skuOptionsString = sku?.propertyNameSet ?: ""
        val propertyName = formatPropertyNames(skuOptionsString, repo.dataSource.hasSku)
        val newImage = imageList.find {
            it.propertyNameSet.equals(propertyName, ignoreCase = true)
        } ?: imageList.getOrNull(0)

        imageUrl.postValue(newImage?.url ?: "")
    }
}
