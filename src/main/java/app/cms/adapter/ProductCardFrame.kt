/*
 * Wraps a ProductCardGridView in a FrameLayout. Visibility, click listener and root view lookups
 * are forwarded to the inner card.
 */
package app.cms.adapter

import android.content.Context
import android.widget.FrameLayout
import com.torlanix.productcard.view.ProductCardGridView

class ProductCardFrame @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    private val productCardView = ProductCardGridView(
        context,
        null,
        14
    )

    init {
        addView(productCardView)
    }

    /**
     * Setting this also sets the inner card's visibility, leaving the frame itself visible.
     */
    var productCardVisibility: Int = 0
        set(value) {
            field = value
            productCardView.setVisibility(value)
        }

    /**
     * Returns the inner card instead of the top of the view hierarchy.
     */
    override fun getRootView(): ProductCardGridView = productCardView

    fun setImageHeightWidthRatio(ratio: Double) {
        // Replaces viewOption with a copy that changes only the image ratio and keeps every other
        // option.
        productCardView.viewOption = productCardView.viewOption.copy(
            imageHeightWidthRatio = ratio
        )
    }

    override fun setOnClickListener(l: OnClickListener?) {
        productCardView.setOnClickListener(l)
    }

}
