/*
 * Styles and fills up to two price TextViews from a ProductCardPriceInfo according to its
 * priceLayout. The main price gets 14dp text, no strike-through and a colour resolved from the
 * theme. The suggested price gets 11dp text, strike-through and black-40 grey. PriceFirst puts the
 * main price in the first view, SuggestPriceFirst swaps the two, and any other layout only sets
 * single-line ellipsis. A null view is skipped.
 */
package app.productcard.ui

import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.productcard2.PriceLayout
import app.productcard2.ProductCardPriceInfo
import app.resource.ids.ColorRes2
import app.salepage3.setStrikeThrough
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager

/**
 * 負責套用價格顯示樣式的 Binder
 * 根據 priceLayout 設定主要價格和建議售價的顯示位置與樣式
 */
class PriceTextBinder(
    private val firstPriceView: TextView?,
    private val secondPriceView: TextView?,
    private val priceInfo: ProductCardPriceInfo
) {
    /**
     * Worked out once, at construction. A blank string such as " " counts as no suggested price,
     * and this value chooses the main price's colour path.
     */
    private val hasSuggestPrice = !priceInfo.suggestPrice.isNullOrBlank()

    /**
     * The two views are styled independently, so the call order does not change the result.
     */
    fun applyPriceStyles() {
        applyFirstPriceStyle()
        applySecondPriceStyle()
    }

    private fun applyFirstPriceStyle() {
        firstPriceView?.let { view ->
            view.ellipsize = TextUtils.TruncateAt.END
            view.minLines = 1
            // With min and max lines both set to 1 and END ellipsis, a long price stays on one
            // line and is cut off with an ellipsis.
            view.maxLines = 1

            when (priceInfo.priceLayout) {
                PriceLayout.PriceFirst -> {
                    // firstPrice = mainPrice：主要價格
                    setStrikeThrough(view, false)
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    // Passes hasSuggestPrice through, so a main price shown next to a suggested
                    // price can take the discount colour.
                    view.setTextColor(resolvePriceColor(view, hasSuggestPrice))
                    bindText(view, priceInfo.mainPrice)
                }

                PriceLayout.SuggestPriceFirst -> {
                    // firstPrice = suggestPrice：建議售價（刪除線灰色）
                    setStrikeThrough(view, true)
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                    view.setTextColor(view.context.getColor(ColorRes2.cms_color_black_40))
                    // A null suggestPrice hides this view, but a blank one is still shown, with
                    // its blank text.
                    bindText(view, priceInfo.suggestPrice)
                }

                else -> {
                    // 其他 layout 不處理第一個價格
                }
            }
        }
    }

    private fun applySecondPriceStyle() {
        secondPriceView?.let { view ->
            view.ellipsize = TextUtils.TruncateAt.END
            view.minLines = 1
            view.maxLines = 1

            when (priceInfo.priceLayout) {
                PriceLayout.PriceFirst -> {
                    // secondPrice = suggestPrice：建議售價（刪除線灰色）
                    setStrikeThrough(view, true)
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                    view.setTextColor(view.context.getColor(ColorRes2.cms_color_black_40))
                    bindText(view, priceInfo.suggestPrice)
                }

                PriceLayout.SuggestPriceFirst -> {
                    // secondPrice = mainPrice：主要價格
                    setStrikeThrough(view, false)
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    // Uses the same colour rule as the PriceFirst branch of the first view.
                    view.setTextColor(resolvePriceColor(view, hasSuggestPrice))
                    bindText(view, priceInfo.mainPrice)
                }

                else -> {
                    // 其他 layout 不處理第二個價格
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun resolvePriceColor(view: TextView, hasSuggestPrice: Boolean): Int {
            val manager = ThemeColorManager.getInstance()
            val defaultColor = view.resources.getColor(ColorRes2.cms_color_regularRed)

            return if (hasSuggestPrice) {
                manager.resolveColorWithDefault(
                    defaultColor,
                    ThemeColorKey.discountMoneyColor.name,
                    ThemeColorKey.moneyColor.name
                )
            } else {
                manager.getMoneyColor(defaultColor)
            }
        }

        @JvmStatic
        fun bindText(view: TextView, text: String?) {
            if (text != null) {
                view.isVisible = true
                view.text = text
            } else {
                view.isInvisible = true
            }
        }
    }
}
