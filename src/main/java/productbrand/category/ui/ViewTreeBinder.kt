/*
 * Rebinds a view to a product card. If the view is a ProductCardViewBinder, it is released first
 * and then bound to the card's sale page id with the given owners.
 */
package productbrand.category.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.productcard.mapping.ProductCardViewBinder
import app.productcard3.ProductCardEntity

class ViewTreeBinder(
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner,
    private val brandItem: ProductCardEntity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val card = view as? ProductCardViewBinder
        card?.let {
            it.release()
            // Without a ViewModelStoreOwner, the view is released but left unbound; views of other
            // types are left untouched.
            viewModelStoreOwner?.let { ctx ->
                it.bind(
                    ctx,
                    lifecycleOwner,
                    brandItem.salePageId
                )
            }
        }
    }
}
