/*
 * Renders the observed price in the SKU panel's price view and picks the single-price or range
 * form from the price's subtype.
 */
package app.sku.view

import com.torlanix.product.ui.ProductPriceView
import product.sku.ProductPrice
import app.wallet.ui.IdResources

class PriceViewUpdater(val view: SkuLayout) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val price = value as ProductPrice
        val priceView = view.findViewById<ProductPriceView>(IdResources.layout_product_sku_priceview)
        // A fixed price passes its price, suggested price, points-pay price, points and label. A
        // range passes both ends of the price and of the suggested price, plus the same points and
        // label.
        when (price) {
            is ProductPrice.Price -> priceView.setPrice(
                price.price,
                price.suggestPrice,
                price.pointsPayPrice,
                price.pointsPayPoint,
                price.priceLabel,
            )

            is ProductPrice.PriceRange -> priceView.setPriceRange(
                price.minPrice,
                price.maxPrice,
                price.minSuggestPrice,
                price.maxSuggestPrice,
                price.pointsPayPrice,
                price.pointsPayPoint,
                price.priceLabel,
            )
        }
    }
}
