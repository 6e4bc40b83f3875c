/*
 * Creates and binds the chips of a ChipGroup, one per option. createChild inflates a chip, gives
 * it a minimum height, attaches a ChipWidthAdjuster and builds a state-list background. bindChild
 * then copies text, colour, visibility, enabled and selected state and strike-through from the
 * option at the same index, and sends clicks through OptionClickListener to onOptionClick.
 * OptionListUpdater replaces options and dispatches the diff to this adapter.
 */
package product.option

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.text.ChipGroupUpdateCallback
import app.resource.ids.ColorRes
import com.google.android.material.chip.ChipGroup
import app.util.DimensionUtils
import app.startup3.DrawableResources
import app.startup3.LayoutIds
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager

class OptionChipAdapter(parent: ChipGroup) : ChipGroupUpdateCallback(parent) {

    var onOptionClick: ((ProductSkuOptionWrapper) -> Unit)? = null
    /**
     * Must be assigned before the first bind or update, because OptionListUpdater reads the
     * current list as the old side of its diff; reading it unassigned throws.
     */
    lateinit var options: List<ProductSkuOptionWrapper>

    override fun bindChild(index: Int, child: View) {
        // An index past the end of options leaves the child as it was.
        val option = options.getOrNull(index) ?: return
        (child as? TextView)?.let { button ->
            val enabled = option.isEnable
            val unavailable = option.isStrikeThrough
            val selected = option.isSelected

            // Selected takes priority over unavailable, and unavailable over enabled; for example,
            // a selected option that is also struck through gets the primary button text colour.
            button.setTextColor(
                if (selected) ThemeColorManager.getInstance().getPrimaryButtonTextColor()
                else if (unavailable) button.context.getColor(ColorRes.cms_color_black_40)
                else if (enabled) button.context.getColor(ColorRes.cms_color_black)
                else button.context.getColor(ColorRes.cms_color_black_40)
            )
            button.text = option.name
            // INVISIBLE rather than GONE keeps the chip's space, so the chips around it do not
            // shift.
            button.visibility = if (option.isVisible) View.VISIBLE else View.INVISIBLE
            button.isEnabled = enabled
            button.isSelected = selected

            // Alpha and the strike-through flag are set in both branches, so a reused view does
            // not keep its earlier state.
            if (unavailable) {
                button.alpha = 0.4f
                button.paintFlags = button.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                button.alpha = 1f
                button.paintFlags = button.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            // A new listener on each bind captures the option now shown, so a reused chip reports
            // its current option.
            button.setOnClickListener(OptionClickListener(this, option))
        }
    }

    override fun createChild(inflater: LayoutInflater, parent: ChipGroup): View {
        return inflater.inflate(LayoutIds.sku_product_option_item, parent, false).apply {
            minimumHeight = DimensionUtils.dpToPx(context, 36f)
            // Only the height is fixed here; the width is set by ChipWidthAdjuster once the group
            // has been measured.
            viewTreeObserver.addOnPreDrawListener(ChipWidthAdjuster(parent, this, this@OptionChipAdapter))

            val selectedThemeManager = ThemeColorManager.getInstance()
            val selectedDrawable = GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                setColor(selectedThemeManager.getPrimaryButtonBgColor())
                if (selectedThemeManager.useCornerRadius) {
                    setCornerRadius(DimensionUtils.dpToPx(context, 2f).toFloat())
                }
            }

            val normalThemeManager = ThemeColorManager.getInstance()
            val normalDrawable = GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                setStroke(DimensionUtils.dpToPx(context, 1f), context.resources.getColor(ColorRes.cms_color_black_350))
                val colorKey = ThemeColorKey.secondBtnBgColor.name
                setColor(normalThemeManager.resolveColorByKey(ColorRes.cms_color_white, colorKey))
                if (normalThemeManager.useCornerRadius) {
                    setCornerRadius(DimensionUtils.dpToPx(context, 2f).toFloat())
                }
            }

            // A state list uses the first entry whose spec fits. An enabled chip gets the normal
            // or selected drawable depending on its selected state, whether pressed or not. A
            // disabled chip fails the first four entries; it gets the selected drawable if
            // checked, otherwise the disabled one.
            background = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled, -android.R.attr.state_selected),
                    normalDrawable
                )
                addState(
                    intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_enabled, -android.R.attr.state_selected),
                    normalDrawable
                )
                addState(
                    intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled, android.R.attr.state_selected),
                    selectedDrawable
                )
                addState(
                    intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_enabled, android.R.attr.state_selected),
                    selectedDrawable
                )
                addState(intArrayOf(android.R.attr.state_checked), selectedDrawable)
                // Reached only by disabled chips that are not checked.
                addState(
                    intArrayOf(-android.R.attr.state_enabled),
                    context.resources.getDrawable(DrawableResources.btn_sku_disabled)
                )
            }
        }
    }
}
