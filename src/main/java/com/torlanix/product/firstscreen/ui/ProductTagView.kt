/*
 * Renders a list of strings as bordered, rounded tag labels that wrap across lines inside a flow
 * layout. bindTags resolves the text, background and stroke colors through ThemeColorManager and
 * passes them, with a size of 12, to addTags. addTags clears this view, adds one FlowLayout and
 * inflates one TextView per string, each with its own GradientDrawable background whose corner
 * radius comes from getCornerRadius.
 */
package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import app.startup3.LayoutIds
import com.torlanix.base.config.ConfigManager
import app.resource.ids.ColorRes
import resource.DimenRes
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager
import app.layout.FlowLayout

class ProductTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Returns the tag corner radius in pixels: 0dp when the config flag is on, otherwise 2dp,
     * converted with the current display metrics.
     */
    private fun getCornerRadius(): Float {
        return DimenUtils.dpToPx(
            if (ConfigManager.FeatureFlags.isFeatureFlagOn()) 0f else 2f,
            context.resources.displayMetrics
        ).toFloat()
    }

    companion object {
        @JvmStatic
        fun bindTags(view: ProductTagView, list: List<String>) {
            // Each color is resolved from a resource or white default, a CMS color resource and a
            // theme key; the background and the stroke both use the generalTagBgColor key, and 12
            // is the size in dp that addTags converts.
            view.addTags(
                12f,
                ThemeColorManager.getInstance().resolveColor(
                    view.context.resources.getColor(ColorRes.font_secondary_tag, null),
                    ColorRes.cms_color_regularRed_alpha_60,
                    ThemeColorKey.generalTagTextColor.name
                ),
                ThemeColorManager.getInstance().resolveColor(
                    android.graphics.Color.WHITE,
                    ColorRes.cms_color_regularRed_alpha_8,
                    ThemeColorKey.generalTagBgColor.name
                ),
                list,
                ThemeColorManager.getInstance().resolveColor(
                    view.context.resources.getColor(ColorRes.bg_secondary_tag_frame, null),
                    ColorRes.cms_color_regularRed_alpha_8,
                    ThemeColorKey.generalTagBgColor.name
                )
            )
        }
    }

    @JvmOverloads
    fun addTags(
        textSize: Float,
        @ColorInt textColor: Int,
        @ColorInt backgroundColor: Int,
        data: List<String>,
        @ColorInt strokeColor: Int
    ) {
        // Clearing first lets the method be called again with new data without stacking flow
        // layouts, so the view always holds exactly one FlowLayout afterwards.
        removeAllViews()
        val flowLayout = FlowLayout(context).apply {
            setItemSideMargin(DimenUtils.getDimenPixelSize(DimenRes.small_margin_right))
            setItemBottomMargin(DimenUtils.getDimenPixelSize(DimenRes.small_margin_bottom))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        addView(flowLayout)
        val inflater = LayoutInflater.from(context)

        // An empty list leaves only an empty FlowLayout in the view.
        data.forEach {
            // Passing this as parent with attachToRoot false reads the layout's root layout
            // attributes without attaching the TextView here, because it is added to the flow
            // layout instead.
            val textView = inflater.inflate(
                LayoutIds.layout_product_tag_textview,
                this, false
            ) as TextView
            textView.setTextColor(textColor)
            // The dp value is converted with dpToSp because the textSize setter takes sp units.
            textView.textSize = DimenUtils.dpToSp(textSize, context.resources.displayMetrics).toFloat()
            // Every tag gets a new drawable carrying a 1dp stroke, so changing one tag's
            // background does not affect the others.
            textView.background = GradientDrawable().apply {
                setStroke(DimenUtils.dpToPx(1f, context.resources.displayMetrics), strokeColor)
                setColor(backgroundColor)
                cornerRadius = this@ProductTagView.getCornerRadius()
            }
            textView.text = it
            flowLayout.addView(textView)
        }
    }
}
