/*
 * Renders a CMS title block: setupCmsTitle takes a CmsTitle and sets the title's text, size,
 * color, padding and alignment, then this view's background, overwriting each of these on every
 * call. The title TextView is looked up lazily from the layout inflated in init, so nothing may
 * touch it before that inflate has run.
 */
package com.torlanix.cms.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.cms.HeadingLevel
import app.image.lazyFindView
import app.resource.ids.ColorRes2
import app.salepage3.DimenUtils
import app.startup3.AppContextHolder
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import com.torlanix.data.model.cms.model.data.CmsTitle
import kotlin.math.max

class CmsTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs, 0) {

    private val titleView by lazyFindView<TextView>(IdResources.cms_item_view_title, this)

    init {
        View.inflate(context, LayoutIds.cms_item_view_title, this)
    }

    /**
     * A fresh WRAP_CONTENT params object is built on each call so rules from an earlier alignment
     * don't pile up; matching ignores case, and null or any unknown value centres the title.
     */
    private fun setTitleAlign(align: String?) {
        val layoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        when (align?.lowercase()) {
            "right" -> {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                titleView.gravity = Gravity.RIGHT
            }
            "left" -> {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                titleView.gravity = Gravity.LEFT
            }
            else -> {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                titleView.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        titleView.layoutParams = layoutParams
    }

    private fun setTitleBgColor(bgColor: String?) {
        if (bgColor == null || bgColor.isBlank()) {
            setBackgroundColor(ContextCompat.getColor(context, ColorRes2.cms_color_white))
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it does not recognise.
            setBackgroundColor(Color.parseColor(bgColor))
        }
    }

    private fun setTitleColor(color: String?) {
        if (color == null || color.isBlank()) {
            titleView.setTextColor(ContextCompat.getColor(context, ColorRes2.cms_text_default_color))
        } else {
            titleView.setTextColor(Color.parseColor(color))
        }
    }

    /**
     * Maps the heading to a size (H1 17, H2 15, H3 13, anything else or null 15), then converts it
     * with DimenUtils.dpToSp using the app context's display metrics.
     */
    private fun setTitleHeading(heading: String?) {
        val fontSize = when (heading) {
            HeadingLevel.H1.value -> 17f
            HeadingLevel.H2.value -> 15f
            HeadingLevel.H3.value -> 13f
            else -> 15f
        }
        titleView.textSize = DimenUtils.dpToSp(fontSize, AppContextHolder.appContext.resources.displayMetrics).toFloat()
    }

    fun setupCmsTitle(title: CmsTitle) {
        if (title.isHide) {
            titleView.visibility = GONE
        } else {
            titleView.visibility = VISIBLE
            // Null or empty text falls back to the default string resource; text made only of
            // spaces is shown as it is.
            title.title?.let { cmsTitle ->
                if (cmsTitle.isNotEmpty()) {
                    titleView.text = title.title
                } else {
                    titleView.setText(StringRes2.cms_item_title_default)
                }
            } ?: run {
                titleView.setText(StringRes2.cms_item_title_default)
            }
        }
        // Styling below runs even when the title is hidden, so this view's background is still
        // set.
        setTitleHeading(title.textStyle?.heading)
        setTitleColor(title.textStyle?.color)
        val align = title.textStyle?.align
        val spaceInfo = title.cmsSpaceInfo
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        val l = spaceInfo?.paddingLeft ?: 0
        val r = spaceInfo?.paddingRight ?: 0
        val t = spaceInfo?.paddingTop ?: 0

        // Defaults when spacing is not custom: 10dp left and right, 20dp top and 5dp bottom; the
        // bottom never changes.
        var paddingLeft = DimenUtils.dpToPx(10f, context.resources.displayMetrics)
        var paddingRight = DimenUtils.dpToPx(10f, context.resources.displayMetrics)
        val paddingBottom = DimenUtils.dpToPx(5f, context.resources.displayMetrics)
        var paddingTop = DimenUtils.dpToPx(20f, context.resources.displayMetrics)

        // Custom spacing values are percentages of the screen size
        if (spaceInfo?.spacingSetting == "custom") {
            // A zero percentage counts as unset and falls back to 8dp; otherwise l = 5 on a
            // 1080px-wide screen gives 5 * 1080 / 100 = 54px, with integer division.
            paddingLeft = if (l == 0) {
                DimenUtils.dpToPx(8f, context.resources.displayMetrics)
            } else {
                l * screenWidth / 100
            }
            paddingRight = if (r == 0) {
                DimenUtils.dpToPx(8f, context.resources.displayMetrics)
            } else {
                r * screenWidth / 100
            }
            // Only for align exactly "center", both sides take the larger percentage, so l = 5 and
            // r = 10 at 1080px give 108px each and the text stays centred.
            if (align == "center" && (l != 0 || r != 0)) {
                paddingLeft = max(l, r) * screenWidth / 100
                paddingRight = max(l, r) * screenWidth / 100
            }
            // Top padding is a share of the screen height: t = 10 at 2000px gives 200px, while t =
            // 0 keeps the 20dp default.
            if (t != 0) paddingTop = t * screenHeight / 100
        }
        titleView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        setTitleAlign(title.textStyle?.align)

        val bgColor = title.cmsSpaceInfo?.backgroundColor
        setTitleBgColor(bgColor)
    }
}
