/*
 * Holds a price TextView and reads once, from the product card config, whether the suggested
 * (crossed) price should lead. The companion holds two static view helpers: one resizes a view
 * inside a ConstraintLayout, the other shows text or hides the view.
 */
package prilavik.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.salepage3.DimenUtils
import productcard2.ProductCardConfig

class PriceTextHelper(price1: TextView, price2: TextView, mainPriceText: String, subPriceText: String?) {
    @JvmField
    val priceView: TextView = price1

    @JvmField
    val showCrossedPrice: Boolean = ProductCardConfig(priceView.context).isSuggestPriceFirstEnable

    fun dpToPx(dp: Int): Int {
        // The dp value is converted with the display metrics of the price view's resources.
        return DimenUtils.dpToPx(dp.toFloat(), priceView.resources.displayMetrics)
    }

    companion object {
        @JvmStatic
        fun setViewHeight(view: TextView, height: Int) {
            val params = view.layoutParams
            // Views whose parent uses other layout params are left unchanged.
            val constraintParams = if (params is ConstraintLayout.LayoutParams) params else null
            if (constraintParams != null) {
                constraintParams.height = height
                // Assigning a copy of the params makes the view apply the new height.
                view.layoutParams = ConstraintLayout.LayoutParams(constraintParams)
            }
        }

        @JvmStatic
        fun setTextOrHide(view: TextView, text: String?) {
            if (text != null) {
                view.visibility = View.VISIBLE
                view.text = text
            } else {
                // INVISIBLE keeps the view's space in the layout, and the earlier text stays set.
                view.visibility = View.INVISIBLE
            }
        }
    }
}
