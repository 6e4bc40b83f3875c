/*
 * A product page item carrying the product title text.
 */
package app.productdisplay

import com.torlanix.product.ProductItem

class ProductTitleModel(
    val title: String,
) : ProductItem
