/*
 * Serves as the AndroidView update callback for one add-on card: it releases the view and, when an
 * owner is available, binds it to the product's salePageId under the given lifecycle; views that
 * are not ProductCardViewBinder are left unchanged.
 */
package app.product.addons

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.productcard.mapping.ProductCardViewBinder
import app.productcard3.ProductCardEntity

class AddOnsViewBinder(
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner,
    private val product: ProductCardEntity
) : (ProductCardView) -> Unit {

    override fun invoke(productCardView: ProductCardView) {
        if (productCardView is ProductCardViewBinder) {
            productCardView.release()
            if (viewModelStoreOwner != null) {
                productCardView.bind(
                    viewModelStoreOwner,
                    lifecycleOwner,
                    product.salePageId
                )
            }
        }
    }
}
