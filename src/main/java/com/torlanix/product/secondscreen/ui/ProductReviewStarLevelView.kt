/*
 * Shows a row of five star icons that reflects a numeric review level. Assigning level rewrites
 * the text of each star view, using a filled-star string for positions up to the level and an
 * outline-star string for the rest.
 */
package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ids.BaseStringRes
import com.torlanix.base.views.custom.IconTextView
import app.startup3.IdRes
import app.startup3.LayoutIds

class ProductReviewStarLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // The layout has to be inflated before the star views are looked up.
    init {
        inflate(context, LayoutIds.star_level_view, this)
    }

    private val starViews = listOf<IconTextView>(
        findViewById(IdRes.star_level_view1),
        findViewById(IdRes.star_level_view2),
        findViewById(IdRes.star_level_view3),
        findViewById(IdRes.star_level_view4),
        findViewById(IdRes.star_level_view5)
    )

    var level: Int = 0
        set(value) {
            field = value
            // Position index+1 is filled when it is at most the level. For level 3, stars 1 to 3
            // are filled and stars 4 and 5 are outlined. Levels of 0 or below outline every star,
            // and levels above 5 fill all five.
            for ((index, view) in starViews.withIndex()) {
                if (index + 1 <= value) view.text = context.getString(BaseStringRes.ico_star_fill)
                else view.text = context.getString(BaseStringRes.ico_star)
            }
        }
}
