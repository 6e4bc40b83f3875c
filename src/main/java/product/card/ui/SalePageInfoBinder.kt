/*
 * Fills a card's name area from a ProductCardSalePageInfo. When ordered custom fields exist, the
 * name TextView is hidden and each field becomes a view stacked vertically inside a
 * ConstraintLayout. Otherwise the custom area is hidden and only the name is shown. A field
 * becomes a comma-split row of filled or outlined tags, or a single text line, each styled by
 * bindTextStyle from the field's size, weight and color strings. The vertical order on screen
 * follows the order of the fields list.
 */
package product.card.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.layout.FlowLayout
import app.productcard2.TextDisplayType as DisplayTypeMetadata
import app.productcard2.ProductCardField
import app.productcard2.ProductCardSalePageInfo
import app.productcard2.TextWeight
import app.salepage3.ThemeColorManager
import com.torlanix.base.config.ConfigManager
import app.util.DimensionUtils

class SalePageInfoBinder(
    private val context: Context,
    private val nameText: TextView,
    private val customFieldsArea: ConstraintLayout,
) {
    /**
     * 4dp converted to pixels once. It serves as both the side gap and the bottom gap between
     * tags.
     */
    private val itemSpacing = DimensionUtils.dpToPx(context, 4f)

    fun bindInfo(info: ProductCardSalePageInfo) {
        // A null orderedFields and an empty field list both take the name-only branch.
        if (info.orderedFields?.productCardFields.isNullOrEmpty().not()) {
            nameText.visibility = View.GONE
            info.orderedFields?.productCardFields?.let { fields ->
                customFieldsArea.removeAllViews()

                // Holds the id of the previously placed field and is -1 before the first one.
                var lastViewId = -1
                for (field in fields) {
                    // return@let leaves only the let block, so fields already added stay and the
                    // area below is still made visible.
                    val itemView = when (field.displayType) {
                        DisplayTypeMetadata.PrimaryLabel -> createTags(field, field.value)
                        DisplayTypeMetadata.SecondaryLabel -> createRectTags(field, field.value)
                        DisplayTypeMetadata.Text -> createTextField(field, field.value)
                        // An unknown display type stops adding the remaining fields
                        DisplayTypeMetadata.Unknown -> return@let
                    }
                    // ConstraintSet addresses views by id, so each new view needs a generated one.
                    itemView.id = View.generateViewId()
                    // Zero specs mean unspecified mode, so the view is measured at the size it
                    // wants.
                    itemView.measure(0, 0)
                    customFieldsArea.addView(itemView)

                    // Cloning the live layout keeps earlier fields' constraints. Each field is
                    // tied 8px below the previous one and 4px from the parent's start, so fields
                    // A, B, C give B under A and C under B.
                    ConstraintSet().apply {
                        clone(customFieldsArea)
                        connect(itemView.id, ConstraintSet.TOP, lastViewId, ConstraintSet.BOTTOM, 8)
                        connect(itemView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 4)
                    }.applyTo(customFieldsArea)


                    lastViewId = itemView.id
                }
            }
            // Made visible even when the loop stopped at an Unknown field.
            customFieldsArea.visibility = View.VISIBLE
        } else {
            customFieldsArea.visibility = View.GONE
            nameText.text = info.name
            nameText.visibility = View.VISIBLE
        }
    }

    /**
     * Only the field keyed salepage_title is capped at two lines with a trailing ellipsis.
     */
    private fun createTextField(field: ProductCardField, value: String): TextView {
        return TextView(context).apply {
            bindTextStyle(this, field)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            if (field.key == "salepage_title") {
                maxLines = 2
                setEllipsize(TextUtils.TruncateAt.END)
            }
        }
    }

    /**
     * Builds a wrapping row of filled tags, one per comma-separated part. For example "New, Hot"
     * gives "New" and "Hot", and an empty string still gives one empty tag.
     */
    private fun createTags(
        field: ProductCardField,
        tagsText: String,
    ): FlowLayout {
        return FlowLayout(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            )
            setItemSideMargin(itemSpacing)
            setItemBottomMargin(itemSpacing)

            val tags = tagsText.split(",").map { it.trim() }
            for (tag in tags) {
                val would_be_text = TextView(context).apply {
                    // bindTextStyle sets the whole field value as text, and the single tag
                    // replaces it further down.
                    bindTextStyle(this, field)
                    // With no color, the theme's general tag style applies. Otherwise the tag gets
                    // white text on a rectangle filled with the field color, and a string
                    // parseColor cannot read throws.
                    if (field.textColor.isEmpty()) {
                        ThemeColorManager.getInstance().applyGeneralTagStyle(this)
                    } else {
                        setTextColor(Color.WHITE)
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            setColor(Color.parseColor(field.textColor))
                            // Corners are rounded by 2dp only while the feature flag is off.
                            if (!ConfigManager.FeatureFlags.isFeatureFlagOn()) {
                                cornerRadius = DimensionUtils.dpToPx(context, 2f).toFloat()
                            }
                        }
                    }
                    text = tag
                    // Padding values are raw pixels.
                    setPadding(16, 8, 16, 8)
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                }
                addView(would_be_text)
            }
        }
    }

    /**
     * Same row building as createTags, but each tag gets the theme's stroke style from the field
     * color, which may be empty, instead of a fill.
     */
    private fun createRectTags(
        field: ProductCardField,
        tagsText: String,
    ): FlowLayout {
        return FlowLayout(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            )
            setItemSideMargin(itemSpacing)
            setItemBottomMargin(itemSpacing)
            val tags = tagsText.split(",").map { it.trim() }
            for (tag in tags) {
                val wouldBeText = TextView(context).apply {
                    bindTextStyle(this, field)
                    val themeColorManagerInstance = ThemeColorManager.getInstance()
                    themeColorManagerInstance.applyStrokeTag(
                        this, field.textColor)
                    text = tag
                    setPadding(16, 8, 16, 8)
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                }
                addView(wouldBeText)
            }
        }
    }

    companion object {
        /**
         * Strips "px" and parses the number, so "12px" becomes 12f. The TextView textSize setter
         * applies that as sp, and a size with no number makes toFloat throw. An empty color leaves
         * the view's current text color.
         */
        private fun bindTextStyle(view: TextView, field: ProductCardField) {
            val fontSizeText = field.textSize.replace("px", "")
            val size = fontSizeText.trim().toFloat()
            view.text = field.value
            view.textSize = size
            view.typeface =
                if (field.textWeight == TextWeight.Bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            if (field.textColor.isNotEmpty()) {
                view.setTextColor(Color.parseColor(field.textColor))
            }
        }
    }
}
