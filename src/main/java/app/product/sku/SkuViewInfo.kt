/*
 * Describes a sale page's SKU view as one immutable value: title, real-time and range prices as
 * BigDecimal, SKU property sets, groups, images, points-pay pairs and stock display flags. The
 * shared EMPTY instance is a placeholder with zeroed prices, empty lists and false flags.
 */
package app.product.sku

import java.math.BigDecimal

data class SkuViewInfo(
    val salePageId: Long,
    val shopCategoryId: Int,
    val title: String,
    val realTimePrice: BigDecimal,
    val realTimeSuggestPrice: BigDecimal,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val minSuggestPrice: BigDecimal,
    val maxSuggestPrice: BigDecimal,
    val priceRangeLabel: String?,
    val skuPropertySetList: List<SkuProperty2>,
    val skuGroups: List<SkuGroup>,
    val imageList: List<SkuImage>,
    val pointsPayPairs: List<PointsPayProperty>,
    val isBackInStockAlertProduct: Boolean,
    val isShowStockQty: Boolean,
) {
    companion object {
        /**
         * Zero serves both id fields; salePageId is a Long, so it gets EMPTY_COUNT.toLong().
         */
        private const val EMPTY_COUNT = 0
        /**
         * Built once when the companion object initializes, so every use shares one instance;
         * copy() yields changed variants and leaves it as it is.
         */
        val EMPTY = SkuViewInfo(
            salePageId = EMPTY_COUNT.toLong(),
            shopCategoryId = EMPTY_COUNT,
            title = "",
            realTimePrice = BigDecimal.ZERO,
            realTimeSuggestPrice = BigDecimal.ZERO,
            minPrice = BigDecimal.ZERO,
            maxPrice = BigDecimal.ZERO,
            minSuggestPrice = BigDecimal.ZERO,
            maxSuggestPrice = BigDecimal.ZERO,
            priceRangeLabel = null,
            skuPropertySetList = emptyList(),
            skuGroups = emptyList(),
            imageList = emptyList(),
            pointsPayPairs = emptyList(),
            isBackInStockAlertProduct = false,
            isShowStockQty = false
        )
    }
}
