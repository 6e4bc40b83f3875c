package product.preview

import com.torlanix.product.ProductItem

/**
 * The web (HTML description) row of the product page; [html] is the description shown in it.
 */
class ProductWebItem(
    @JvmField val html: String,
) : ProductItem
