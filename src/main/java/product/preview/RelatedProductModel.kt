/*
 * Pairs a product card with its index and related-product type as a ProductItem; equality is by
 * identity.
 */
package product.preview

import app.productcard3.ProductCardEntity
import com.torlanix.product.ProductItem

class RelatedProductModel(
    val salePage: ProductCardEntity,
    val index: Int,
    val relatedProductType: RelatedProductType
): ProductItem
