/*
 * A product page item carrying description text, which may be null.
 */
package app.productdisplay

import com.torlanix.product.ProductItem

class ProductDescriptionModel(val text: String?) : ProductItem
