/*
 * Lays out a selling price, a struck-through suggested price and a promotion tag, and formats the
 * values shown in them. The constructor reads text sizes and a label position from XML attributes,
 * reads a config flag, and builds a ConstraintSet for the chosen arrangement. setPrice and
 * setPriceRange turn BigDecimal amounts into a PriceText through PriceTextFormatter and decide
 * whether a label applies. Both then pass the result to applyPriceText, which fills the views. The
 * price colour depends on whether the suggested price is visible, so applyPriceText sets that
 * visibility before it reads mainPriceColor.
 */
package com.torlanix.product.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.resource.ids.ColorRes2
import app.location.PriceText
import app.location.PriceTextFormatter
import productcard2.ProductCardConfig
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.startup3.StyleableResources
import app.salepage3.DimenUtils
import app.salepage3.setStrikeThrough
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager
import app.image.lazyFindView
import java.math.BigDecimal

@SuppressLint("CustomViewStyleable")
class ProductPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Stays true in the layout editor and is otherwise taken from ProductCardConfig. When true,
     * views stack downward from the top with the price above the suggested price. When false, they
     * stack upward from the bottom with the suggested price above the price.
     */
    private var isLabelInline: Boolean = true
    /**
     * Set once from the label position attribute. When true, applyPriceText always passes null to
     * the tag, so the tag stays hidden whatever label text callers supply.
     */
    private var isLabelGone: Boolean = false
    private val priceLabel: PromotionPriceTag by lazyFindView(IdResources.product_card_price_label, this)
    val priceTextView: TextView by lazyFindView(IdResources.product_price_price_textview, this)
    val suggestPriceTextView: TextView by lazyFindView(IdResources.product_price_suggest_price_textview, this)
    private val priceTextGenerator: PriceTextFormatter

    /**
     * Maps the integer from the nppLabelPosition attribute to an arrangement.
     */
    enum class LabelPosition(val value: Int) {
        Gone(-1),
        Top(0),
        End(1);

        companion object {
            /**
             * Returns null for any integer without a matching entry, so a value of 5 gives null
             * here, and init then falls back to Top.
             */
            fun fromValue(value: Int): LabelPosition? = values().firstOrNull { it.value == value }
        }
    }

    init {
        inflate(context, LayoutIds.layout_product_price, this)
        priceTextGenerator = PriceTextFormatter(context)
        setStrikeThrough(suggestPriceTextView, true)

        // The attribute array is read in full and recycled before any layout work starts.
        val a = context.obtainStyledAttributes(attrs, StyleableResources.NyProductPriceView)
        val suggestPriceTextSize = a.getDimension(
            StyleableResources.NyProductPriceView_nppSuggestPriceTextSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, resources.displayMetrics)
        )
        // The size is already in pixels, so it is applied with COMPLEX_UNIT_PX; a unit that scales
        // again would enlarge it twice.
        suggestPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, suggestPriceTextSize)

        val priceTextSize = a.getDimension(
            StyleableResources.NyProductPriceView_nppPriceTextSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, resources.displayMetrics)
        )
        priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceTextSize)
        priceTextView.typeface = Typeface.DEFAULT_BOLD
        // An absent attribute reads as 0, which is Top.
        val labelPositionValue = a.getInt(StyleableResources.NyProductPriceView_nppLabelPosition, 0)
        val labelPosition = LabelPosition.fromValue(labelPositionValue) ?: LabelPosition.Top
        isLabelGone = labelPosition == LabelPosition.Gone
        a.recycle()

        if (!isInEditMode) {
            isLabelInline = ProductCardConfig(context).isSuggestPriceFirstEnable
        }
        val isPriceInline = isLabelInline
        // The set starts empty rather than copied from the inflated layout, so only the
        // constraints declared here apply. All three views wrap their content, and
        // constrainedWidth keeps each one inside its horizontal constraints instead of overflowing
        // them.
        val constraintSet = ConstraintSet().apply {
            constrainedWidth(IdResources.product_card_price_label, true)
            constrainedWidth(IdResources.product_price_price_textview, true)
            constrainedWidth(IdResources.product_price_suggest_price_textview, true)

            constrainHeight(IdResources.product_card_price_label, ConstraintSet.WRAP_CONTENT)
            constrainWidth(IdResources.product_card_price_label, ConstraintSet.WRAP_CONTENT)

            constrainHeight(IdResources.product_price_price_textview, ConstraintSet.WRAP_CONTENT)
            constrainWidth(IdResources.product_price_price_textview, ConstraintSet.WRAP_CONTENT)

            constrainHeight(IdResources.product_price_suggest_price_textview, ConstraintSet.WRAP_CONTENT)
            constrainWidth(IdResources.product_price_suggest_price_textview, ConstraintSet.WRAP_CONTENT)

            // Top-anchored arrangement: each case pins its first view to the parent top, and the
            // suggested price always goes 4dp under the price.
            if (isPriceInline) {
                when (labelPosition) {
                    LabelPosition.End -> {
                        // The price sits at the top. The tag sits 8dp to its right and is aligned
                        // to the price's top and bottom, which centres it vertically on the price.
                        // A horizontal bias of 0 keeps the tag against the price instead of
                        // centring it in the space up to the parent end.
                        connect(IdResources.product_price_price_textview, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

                        connect(IdResources.product_card_price_label, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(
                            IdResources.product_card_price_label,
                            ConstraintSet.START,
                            IdResources.product_price_price_textview,
                            ConstraintSet.END,
                            dpToPx(8f),
                        )
                        connect(IdResources.product_card_price_label, ConstraintSet.TOP, IdResources.product_price_price_textview, ConstraintSet.TOP)
                        connect(IdResources.product_card_price_label, ConstraintSet.BOTTOM, IdResources.product_price_price_textview, ConstraintSet.BOTTOM)

                        setHorizontalBias(IdResources.product_card_price_label, 0f)
                    }

                    LabelPosition.Top -> {
                        // The tag spans the parent horizontally, and bias 0 aligns it to the
                        // start. The price then goes 4dp below the tag.
                        connect(IdResources.product_card_price_label, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(IdResources.product_card_price_label, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(IdResources.product_card_price_label, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        setHorizontalBias(IdResources.product_card_price_label, 0f)

                        connect(
                            IdResources.product_price_price_textview,
                            ConstraintSet.TOP,
                            IdResources.product_card_price_label,
                            ConstraintSet.BOTTOM,
                            dpToPx(4f),
                        )
                    }

                    LabelPosition.Gone -> {
                        // The tag is hidden, so the price takes the top itself.
                        setVisibility(IdResources.product_card_price_label, View.GONE)
                        connect(IdResources.product_price_price_textview, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    }
                }
                connect(
                    IdResources.product_price_suggest_price_textview,
                    ConstraintSet.TOP,
                    IdResources.product_price_price_textview,
                    ConstraintSet.BOTTOM,
                    dpToPx(4f),
                )
            } else {
                // Bottom-anchored arrangement: the price sits on the parent bottom and the
                // suggested price 4dp above it, so the suggested price reads first.
                connect(IdResources.product_price_price_textview, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(
                    IdResources.product_price_suggest_price_textview,
                    ConstraintSet.BOTTOM,
                    IdResources.product_price_price_textview,
                    ConstraintSet.TOP,
                    dpToPx(4f),
                )

                when (labelPosition) {
                    LabelPosition.End -> {
                        // Same side-by-side placement as in the top-anchored arrangement, beside
                        // the price at the bottom.
                        connect(IdResources.product_card_price_label, ConstraintSet.TOP, IdResources.product_price_price_textview, ConstraintSet.TOP)
                        connect(IdResources.product_card_price_label, ConstraintSet.BOTTOM, IdResources.product_price_price_textview, ConstraintSet.BOTTOM)
                        connect(IdResources.product_card_price_label, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(
                            IdResources.product_card_price_label,
                            ConstraintSet.START,
                            IdResources.product_price_price_textview,
                            ConstraintSet.END,
                            dpToPx(8f),
                        )
                        setHorizontalBias(IdResources.product_card_price_label, 0f)
                    }

                    LabelPosition.Top -> {
                        // The tag goes 4dp above the suggested price, giving the order tag,
                        // suggested price, price from top to bottom.
                        connect(
                            IdResources.product_card_price_label,
                            ConstraintSet.BOTTOM,
                            IdResources.product_price_suggest_price_textview,
                            ConstraintSet.TOP,
                            dpToPx(4f),
                        )
                        connect(IdResources.product_card_price_label, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(IdResources.product_card_price_label, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        setHorizontalBias(IdResources.product_card_price_label, 0f)
                    }

                    LabelPosition.Gone -> {
                        // No anchors are needed because the tag is hidden.
                        setVisibility(IdResources.product_card_price_label, View.GONE)
                    }
                }
            }
        }

        // The constraints take effect only once applied, after all branches have run.
        constraintSet.applyTo(this)

        if (!isInEditMode) {
            // The label starts hidden at runtime; setHideableText shows it once non-empty text
            // arrives, unless the label position is Gone.
            priceLabel.visibility = View.GONE
        }
    }

    private val mainPriceColor: Int
        get() {
            var color = context.getColor(ColorRes2.cms_color_regularRed)
            if (!isInEditMode) {
                val manager = ThemeColorManager.getInstance()
                color = if (suggestPriceTextView.visibility == View.GONE) {
                    manager.getMoneyColor(color)
                } else {
                    manager.resolveColorWithDefault(
                        color,
                        ThemeColorKey.discountMoneyColor.name,
                        ThemeColorKey.moneyColor.name
                    )
                }
            }
            return color
        }

    fun dpToPx(dp: Float): Int {
        // Rounds through DimenUtils with this view's display metrics. The constraint margins above
        // use it for their 4dp and 8dp gaps.
        return DimenUtils.dpToPx(dp, context.resources.displayMetrics)
    }

    @JvmOverloads
    fun setPrice(
        price: BigDecimal,
        suggestPrice: BigDecimal?,
        discountPrice: BigDecimal? = null,
        priceType: Int? = null,
        labelText: String? = null,
    ) {
        // When a discount price, price type 0 and label text are all present, the formatter gets
        // null point and pid. For example, discount 80, type 0 and label "Sale" take this branch,
        // while the same discount with type 1 passes 80 and 1 through.
        val priceText = if (discountPrice != null && priceType == 0 && labelText != null) {
            priceTextGenerator.buildPriceText(price = price, suggestPrice = suggestPrice, point = null, pid = null)
        } else {
            priceTextGenerator.buildPriceText(price = price, suggestPrice = suggestPrice, point = discountPrice, pid = priceType)
        }

        // Label text survives only for a null or zero price type. With type 2 it becomes null, and
        // the tag is hidden.
        val label = if (priceType == null || priceType == 0) {
            labelText
        } else {
            null
        }
        applyPriceText(priceText, label)
    }

    fun setPriceRange(
        minPrice: BigDecimal,
        maxPrice: BigDecimal,
        minSuggestPrice: BigDecimal,
        maxSuggestPrice: BigDecimal,
        discountPrice: BigDecimal?,
        priceType: Int?,
        labelText: String?
    ) {
        // Same branch rule as setPrice, applied to the minimum and maximum amounts.
        val priceText = if (discountPrice != null && priceType == 0 && labelText != null) {
            priceTextGenerator.buildPriceRange(minPrice, maxPrice, minSuggestPrice, maxSuggestPrice, null, null)
        } else {
            priceTextGenerator.buildPriceRange(minPrice, maxPrice, minSuggestPrice, maxSuggestPrice, discountPrice, priceType)
        }

        // Same label rule as setPrice: any price type other than null or 0 drops the label.
        val label = if (priceType == null || priceType == 0) {
            labelText
        } else {
            null
        }
        applyPriceText(priceText, label)
    }

    /**
     * Shared end point of setPrice and setPriceRange. It can also be called directly with a ready
     * PriceText.
     */
    fun applyPriceText(
        priceText: PriceText, labelText: String?,
    ) {
        priceTextView.text = priceText.price
        val suggestPrice = priceText.suggestPrice
        // A null, empty or whitespace-only suggested price hides that view, and that visibility
        // then decides which colour mainPriceColor returns.
        if (suggestPrice.isNullOrBlank().not()) {
            suggestPriceTextView.visibility = View.VISIBLE
            suggestPriceTextView.text = suggestPrice
        } else {
            suggestPriceTextView.visibility = View.GONE
        }
        priceTextView.setTextColor(mainPriceColor)
        // setHideableText hides the tag for null, so a Gone label position keeps it hidden
        // whatever labelText is.
        priceLabel.setHideableText(if (isLabelGone) null else labelText)
    }
}
