package product.preview

import com.torlanix.product.ProductItem

/**
 * A blank row that only keeps space between the sections of the product page.
 */
class ProductBlankItem : ProductItem
