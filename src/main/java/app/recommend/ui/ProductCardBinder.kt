/*
 * Binds a product card view to one product: used as an update callback, it releases the view and
 * then rebinds it with the product's salePageId when a ViewModelStoreOwner is present.
 */
package app.recommend.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.productcard.mapping.ProductCardViewBinder
import app.productcard3.ProductCardEntity
import com.torlanix.productcard.view.ProductCardGridView

internal class ProductCardBinder(
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner,
    private val product: ProductCardEntity
) : (ProductCardGridView) -> Unit {
    override fun invoke(productCard: ProductCardGridView) {
        // Views that are not a ProductCardViewBinder are left untouched, and with a null owner the
        // view is only released.
        if (productCard is ProductCardViewBinder) {
            productCard.release()
            viewModelStoreOwner?.let {
                productCard.bind(it, lifecycleOwner, product.salePageId)
            }
        }
    }
}
