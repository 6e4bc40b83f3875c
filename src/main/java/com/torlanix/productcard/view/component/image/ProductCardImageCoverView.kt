/*
 * Overlay drawn over a product image, showing an optional background mask and a caption whose
 * look, text and vertical position come from a ProductCardImageCover. bindCoverInfo styles the
 * caption by label style and picks the normal or short text by length type. It then moves the
 * caption by rewriting its vertical bias in the layout's constraints.
 */
package com.torlanix.productcard.view.component.image

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.productcard2.CoverTextLengthType
import app.productcard2.LabelStyle as CoverTextStyle
import app.productcard2.ProductCardImageCover
import app.resource.ids.ColorRes2
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.salepage3.DimenUtils
import app.image.lazyFindView

@StabilityInferred(parameters = 0)
class ProductCardImageCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The cover layout is inflated into this view as soon as the property initializes; only the
     * caption lookup is deferred through the Lazy.
     */
    private val coverTextLazy = lazyFindView<TextView>(
        IdResources.product_card_image_cover_text,
        View.inflate(context, LayoutIds.product_card_image_view_cover, this)
    )

    private val coverText by coverTextLazy

    private fun setTextVerticalBias(bias: Float) {
        // Cloning copies every current child constraint, so applyTo changes only the caption's
        // vertical bias; bias 0 puts it at the top and 1 at the bottom.
        val set = ConstraintSet()
        set.clone(this)
        set.setVerticalBias(IdResources.product_card_image_cover_text, bias)
        set.applyTo(this)
    }

    fun bindCoverInfo(info: ProductCardImageCover, coverTextType: CoverTextLengthType) {
        // 背景遮罩
        if (info.isWhiteBackground) {
            setBackgroundColor(
                Color.parseColor("#BFFFFFFF")
            )
        } else {
            // Clearing the background matters when the view is bound again, so a mask from an
            // earlier binding does not remain.
            background = null
        }
        with(coverText) {
            // 依據樣式設定文字外觀
            when (info.coverTextStyle) {
                // Tag gives a content-width label with 12 dp side and 2 dp top and bottom padding
                // on a drawable background. For any style other than Tag or Belt, the padding,
                // width and background from an earlier binding stay as they were.
                CoverTextStyle.Tag -> {
                    setPadding(
                        /* left = */ 12.dpToPx(),
                        /* top = */ 2.dpToPx(),
                        /* right = */ 12.dpToPx(),
                        /* bottom = */ 2.dpToPx()
                    )
                    layoutParams.width = LayoutParams.WRAP_CONTENT
                    setBackgroundResource(
                        DrawableResources.bg_product_card_soldout_text
                    )
                    gravity = Gravity.CENTER
                }

                CoverTextStyle.Belt -> {
                    val padding = 8.dpToPx()
                    setPadding(
                        (padding),
                        (padding),
                        (padding),
                        (padding)
                    )
                    layoutParams.width = LayoutParams.MATCH_PARENT
                    setBackgroundResource(ColorRes2.black)
                    gravity = Gravity.CENTER
                }

                else -> {}
            }
            // 圖上文字
            when (coverTextType) {
                // For length types other than Normal and Short, the caption keeps whatever text it
                // had before.
                CoverTextLengthType.Normal -> {
                    text = info.coverNormalText
                }

                CoverTextLengthType.Short -> {
                    text = info.coverShortText
                }

                else -> {}
            }
        }
        setTextVerticalBias(info.covetTextPosition.bias)
    }

    private fun Int.dpToPx(): Int = DimenUtils.dpToPx(
        this.toFloat(),
        context.resources.displayMetrics
    )
}
