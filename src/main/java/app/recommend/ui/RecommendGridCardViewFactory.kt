/*
 * Builds the grid product card for a recommendation item. Each card shows its sale page group and
 * reports item taps, cart button presses and favourite button presses through the same tracker and
 * tracking info. When the settings ask for more than two columns, the card gets compact view
 * options, and its constraints are rewritten so the favourite and cart buttons sit below the price
 * instead of beside it. With two columns or fewer, the card keeps its default options and the
 * layout's own constraints.
 */
package app.recommend.ui

import android.content.Context
import androidx.constraintlayout.widget.ConstraintSet
import app.marketing.RecommendTracker
import app.productcard2.CoverTextLengthType
import app.productcard2.ProductCardGridViewOption
import app.wallet.ui.IdResources
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.productcard.view.ProductCardGridView

internal class RecommendGridCardViewFactory(
    private val uiSettings: RecommendCustomUISetting,
    private val clickHandler: RecommendTracker,
    private val trackingInfo: RecommendProductTrackingInfo,
) : (Context) -> ProductCardGridView {
    override fun invoke(context: Context): ProductCardGridView {
        // The cardView label lets the ConstraintSet block below reach the card, because inside
        // that block this is the ConstraintSet.
        return ProductCardGridView(context).apply cardView@{
            shouldShowSalePageGroup = true

            itemViewClickListener =
                ProductClickListener(context, clickHandler, trackingInfo)
            onShoppingCartButtonClickListener =
                ProductTrackingHandler(clickHandler, trackingInfo)
            onFavoriteButtonClickListener =
                ProductTrackingAction(clickHandler, trackingInfo)

            // For example, a column count of 3 takes this branch and 2 does not.
            if (uiSettings.itemColumnCount > 2) {
                this.viewOption = ProductCardGridViewOption.DEFAULT.copy(
                    imageHeightWidthRatio = 0.0,
                    coverTextLengthType = CoverTextLengthType.Short
                )

                // clone copies the card's current constraints first, so only the three anchors
                // cleared here change. Every other constraint from the layout is kept when applyTo
                // writes the set back to the card.
                ConstraintSet().apply {
                    clone(this@cardView)
                    // reset constraints
                    clear(IdResources.product_card_fav_button, ConstraintSet.TOP)
                    clear(IdResources.product_card_add_to_shopping_cart, ConstraintSet.TOP)
                    clear(IdResources.product_card_price2, ConstraintSet.END)

                    // apply new constraints
                    connect(
                        IdResources.product_card_price2,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                    connect(
                        IdResources.product_card_fav_button,
                        ConstraintSet.TOP,
                        IdResources.product_card_price2,
                        ConstraintSet.BOTTOM
                    )
                    connect(
                        IdResources.product_card_add_to_shopping_cart,
                        ConstraintSet.TOP,
                        IdResources.product_card_price2,
                        ConstraintSet.BOTTOM
                    )
                }.applyTo(this)
            }
        }
    }
}
