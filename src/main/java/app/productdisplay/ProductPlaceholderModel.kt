/*
 * A product page item that carries no data of its own.
 */
package app.productdisplay

import com.torlanix.product.ProductItem

class ProductPlaceholderModel : ProductItem
