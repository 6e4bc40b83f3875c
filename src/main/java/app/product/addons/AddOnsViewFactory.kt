/*
 * Serves as the AndroidView factory for add-on cards: it asks the ViewCache for a view under
 * addOnsId and supplies a builder that creates a ProductCardView whose item clicks go to
 * ItemViewClickHandler.
 */
package app.product.addons

import android.content.Context
import ui.reusable.ViewCache

class AddOnsViewFactory(
    private val viewCollectionFactory: ViewCache,
    private val addOnsId: Int
) : (Context) -> ProductCardView {
    override fun invoke(context: Context): ProductCardView {
        return viewCollectionFactory.rememberView(viewKey = addOnsId) {
            ProductCardView(context).also { productCardView ->
                productCardView.itemViewClickListener = ItemViewClickHandler(addOnsId, context)
            }
        }
    }
}
