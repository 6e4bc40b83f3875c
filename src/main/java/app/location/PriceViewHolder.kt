package app.location

import android.view.View
import android.widget.TextView
import app.price.PriceFormatHelper
import java.math.BigDecimal

class PriceViewHolder(
    val priceView: TextView?,
    val suggestPriceView: TextView?
) {
    companion object {
        @JvmStatic
        fun bindPrices(holder: PriceViewHolder, price: BigDecimal?, suggestPrice: BigDecimal?) {
            // If either view or either price is missing, nothing is bound and the views keep their
            // old state.
            if (holder.priceView == null || holder.suggestPriceView == null ||
                price == null || suggestPrice == null) {
                return
            }

            holder.priceView.text =
                PriceFormatHelper.createPriceFormat(price).apply { useMinusPrefix = true }.toString()

            // Uses equals, so 100 and 100.00 count as different and the suggested price stays
            // visible.
            if (price == suggestPrice) {
                // INVISIBLE keeps the view's space, so the layout does not shift.
                holder.suggestPriceView.visibility = View.INVISIBLE
            } else {
                val formattedSuggest =
                    PriceFormatHelper.createPriceFormat(suggestPrice).apply { useMinusPrefix = true }.toString()
                holder.suggestPriceView.text = formattedSuggest
                holder.suggestPriceView.visibility = View.VISIBLE
            }
        }
    }
}
