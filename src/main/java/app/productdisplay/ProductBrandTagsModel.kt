/*
 * A product page item holding the brand tags related to one sale page.
 */
package app.productdisplay

import com.torlanix.product.ProductItem
import sale.page.info.RelatedBrandInfo

class ProductBrandTagsModel(
    val salePageId: String,
    val brandTags: List<RelatedBrandInfo>,
) : ProductItem
