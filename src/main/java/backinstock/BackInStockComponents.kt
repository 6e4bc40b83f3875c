package backinstock

import android.content.Context
import productcard.backinstock.BackInStockViewModel
import productcard.backinstock.ProductCardDataSource
import productcard4.ProductCardViewModel

/**
 * Mutable holder; context, tracker and viewFactory start null until assigned.
 */
class BackInStockComponents {
    var context: Context? = null
    var tracker: ProductCardViewModel? = null
    var viewFactory: BackInStockViewModel? = null
    /**
     * Created once per instance and never reassigned.
     */
    val swipeView = ProductCardDataSource()
}
