/*
 * A text view used as a promotion tag. At runtime its text colour and background tint are resolved
 * by ThemeColorManager from white and red colour resources paired with theme keys, and the
 * manager's emphasis tag style is applied after that. setHideableText ties visibility to content.
 */
package com.torlanix.product.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.resource.ids.ColorRes2
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager

class PromotionPriceTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (!isInEditMode) {
            ThemeColorManager.getInstance().apply {
                setTextColor(resolveColorByKey(ColorRes2.cms_color_white, ThemeColorKey.emphasisTagTextColor.name))
                backgroundTintList = ColorStateList.valueOf(resolveColorByKey(ColorRes2.cms_color_regularRed, ThemeColorKey.emphasisTagBgColor.name))
            }
            ThemeColorManager.getInstance().applyEmphasisTagStyle(this@PromotionPriceTag)
        }
    }

    fun setHideableText(text: String?) {
        // An empty string hides the tag just as null does, and the old text is left in place.
        if (text.isNullOrEmpty()) {
            setVisibility(View.GONE)
        } else {
            setVisibility(View.VISIBLE)
            setText(text)
        }
    }
}
