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
            // If either view is missing, nothing is bound. If the price is missing, the views are
            // cleared.
            if (holder.priceView == null || holder.suggestPriceView == null) {
                return
            }
            if (price == null) {
                holder.priceView.text = ""
                holder.suggestPriceView.visibility = View.INVISIBLE
                return
            }

            holder.priceView.text =
                PriceFormatHelper.createPriceFormat(price).apply { useMinusPrefix = true }.toString()

            // A missing suggested price is hidden. Uses compareTo, so 100 and 100.00 count as equal
            // and the suggested price is hidden.
            if (suggestPrice == null || price.compareTo(suggestPrice) == 0) {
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
