/*
 * Inflates a swipe component into this layout, puts the given text into its action-info label and
 * adds the given card view into its swipe container. The two child views are found lazily from the
 * inflated layout, so their holders must be assigned before either getter is read.
 */
package productcard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.image.lazyFindView
import app.lifecycle.LifecycleLinearLayout
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import productcard.backinstock.BackInStockProductCardView

class ProductCardSwipeView(
        context: Context,
        actionInfo: String,
        swipeableView: BackInStockProductCardView
) : LifecycleLinearLayout(context, null) {

    private val swipeActionInfoHolder: Lazy<TextView>
    private val swipeViewContainerHolder: Lazy<LinearLayout>

    private val swipeActionInfo: TextView
        get() = swipeActionInfoHolder.value

    val swipeViewContainer: LinearLayout
        get() = swipeViewContainerHolder.value

    val swipeableView: View

    init {
        val view = LayoutInflater.from(context).inflate(
                LayoutIds.product_card_swipe_component_view, this, true
        )

        swipeViewContainerHolder = lazyFindView(IdResources.swipe_layout, view)
        swipeActionInfoHolder = lazyFindView(IdResources.swipe_action_info, view)
        this.swipeableView = swipeableView
        // This first read of the getters runs the lazy lookups, which works only because both
        // holders were assigned just above; reading either getter earlier in init would find an
        // unassigned holder.
        swipeActionInfo.text = actionInfo
        swipeViewContainer.addView(this.swipeableView)
    }
}
