/*
 * Creates a new product card view that matches the display mode read from state at call time. Each
 * view is wired to a ProductCardClickListener, which opens the product page for the clicked card.
 */
package productbrand.category.ui

import android.content.Context
import androidx.compose.runtime.State
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView

class ProductCardViewFactory(private val context: Context, private val state: State<DisplayMode>) :
    () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout {
        val mode = state.value
        val listener = ProductCardClickListener(context)
        // Because this when is used as an expression, it must cover every DisplayMode; a new mode
        // will not compile until a branch is added here.
        return when (mode) {
            // Grid and Big both build a grid view and differ only in whether the sale page group
            // is shown; List builds the list view.
            DisplayMode.Grid ->
                ProductCardGridView(context).apply {
                    itemViewClickListener = listener
                    shouldShowSalePageGroup = true
                }

            DisplayMode.List ->
                ProductCardListView(context).apply { itemViewClickListener = listener }

            DisplayMode.Big ->
                ProductCardGridView(context).apply {
                    itemViewClickListener = listener
                    shouldShowSalePageGroup = false
                }
        }
    }
}
