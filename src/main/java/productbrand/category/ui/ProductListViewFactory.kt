/*
 * Returns a product card view for a context. It asks the ViewCache for a view keyed by the current
 * display mode and hands over a ProductCardViewFactory that can build one.
 */
package productbrand.category.ui

import android.content.Context
import android.view.View
import androidx.compose.runtime.State
import ui.reusable.ViewCache

class ProductListViewFactory(
    private val pageMode: State<DisplayMode>,
    private val contentFactory: ViewCache
) : (Context) -> View {
    override fun invoke(context: Context): View {
        val mode = pageMode.value
        return contentFactory.rememberView(mode, ProductCardViewFactory(context, pageMode))
    }
}
