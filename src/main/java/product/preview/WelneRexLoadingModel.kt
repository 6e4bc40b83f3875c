/*
 * A ProductItem with no fields; as a plain class, instances compare by identity.
 */
package product.preview

import com.torlanix.product.ProductItem

class WelneRexLoadingModel: ProductItem
