/*
 * Footer state pairing stock status with button type, defaulting to NotSoldOut and AddToCart.
 */
package product.sku

data class SkuFooterInfo(
    val backInStockStatus: StockStatus = StockStatus.NotSoldOut,
    val buttonType:SkuButtonType = SkuButtonType.AddToCart


)
