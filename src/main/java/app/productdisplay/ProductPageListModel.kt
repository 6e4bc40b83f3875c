/*
 * A product page item holding one page of product cards together with the overall total count.
 */
package app.productdisplay

import app.productcard3.ProductCardEntity
import com.torlanix.product.ProductItem

class ProductPageListModel(
    val totalCount: Int,
    val pageNumber: Int,
    val products: List<ProductCardEntity>,
) : ProductItem
