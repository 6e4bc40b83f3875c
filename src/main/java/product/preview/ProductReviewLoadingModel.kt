/*
 * A ProductItem with no fields; as a plain class, every instance equals only itself.
 */
package product.preview

import com.torlanix.product.ProductItem

class ProductReviewLoadingModel: ProductItem
