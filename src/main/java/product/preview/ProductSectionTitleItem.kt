package product.preview

import com.torlanix.product.ProductItem

/**
 * The title row shown above a section of the product page.
 */
class ProductSectionTitleItem(
    @JvmField val title: String,
) : ProductItem
