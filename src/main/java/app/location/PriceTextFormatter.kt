/*
 * Turns price, suggested price and point values into PriceText for display. buildPriceText formats
 * one price, using the point formatter when point and pid are both set, and asks buildSuggestPrice
 * whether the suggestion shows. buildPriceRange formats min-to-max ranges and falls back to
 * buildPriceText when both ranges collapse to one value.
 */
package app.location

import android.content.Context
import app.price.PointPriceFormatter
import app.price.PriceFormatHelper
import app.promotion.StringRes2
import java.math.BigDecimal

class PriceTextFormatter(val context: Context) {

    /**
     * 建立價格顯示文字
     */
    fun buildPriceText(
        price: BigDecimal?,
        suggestPrice: BigDecimal?,
        point: BigDecimal?,
        pid: Int?
    ): PriceText {
        // Returns empty text only when a price or suggested price is missing and there is neither
        // point nor pid. For example, price 80 with no suggested price and pid 5 still goes on to
        // format 80.
        if ((price == null || suggestPrice == null) && point == null && (pid == null || pid == 0)) {
            return PriceText("", null)
        }

        // A pid of 0 still takes the point branch when point is set; pid is passed as the
        // formatter's point argument and point as its price.
        val priceStr = if (point != null && pid != null) {
            PointPriceFormatter.formatPointPrice(
                point = pid,
                pointText = context.getString(StringRes2.points),
                price = point
            )
        } else {
            PriceFormatHelper.createPriceFormat(price).apply { useMinusPrefix = true }.toString()
        }

        val suggestStr = buildSuggestPrice(price, suggestPrice, point)

        return PriceText(priceStr, suggestStr)
    }

    /**
     * 建立建議售價文字
     */
    private fun buildSuggestPrice(
        price: BigDecimal?,
        suggestPrice: BigDecimal?,
        point: BigDecimal?
    ): String? {
        // Nulls count as zero, so shown text always comes from a non-null suggestPrice.
        val actualPrice = price ?: BigDecimal.ZERO
        val actualSuggest = suggestPrice ?: BigDecimal.ZERO
        val actualPoint = point ?: BigDecimal.ZERO

        // Example: suggest 100, price 80, no points gives shown; price 120 gives hidden. Zero is
        // checked by sign, so a zero written as 0.00 also counts as zero.
        val shouldShow = actualSuggest.signum() != 0 &&
            (actualPoint.signum() != 0 || actualPrice < actualSuggest) &&
            actualPoint < actualSuggest

        // With points, price is ignored: point 50 with suggest 100 shows the suggestion, while
        // point 100 with suggest 100 hides it.
        return if (shouldShow) {
            PriceFormatHelper.createPriceFormat(suggestPrice).apply { useMinusPrefix = true }.toString()
        } else {
            null
        }
    }

    /**
     * 建立價格範圍顯示文字
     */
    fun buildPriceRange(
        minPrice: BigDecimal,
        maxPrice: BigDecimal,
        minSuggestPrice: BigDecimal,
        maxSuggestPrice: BigDecimal,
        point: BigDecimal?,
        pid: Int?
    ): PriceText {
        val isSamePrice = minPrice.compareTo(maxPrice) == 0
        val isSameSuggest = minSuggestPrice.compareTo(maxSuggestPrice) == 0

        // point and pid only matter in this single-value case; the range text below ignores them.
        if (isSamePrice && isSameSuggest) {
            return buildPriceText(minPrice, minSuggestPrice, point, pid)
        }

        val priceStr = buildString {
            append(PriceFormatHelper.createPriceFormat(minPrice).apply { useMinusPrefix = true }.toString())
            // Uses the compareTo result, so 10 and 10.0 print as a single price.
            if (!isSamePrice) {
                append(" ~ ")
                append(PriceFormatHelper.createPriceFormat(maxPrice).apply { useMinusPrefix = true }.toString())
            }
        }

        // Shown whenever either bound differs from its price bound, even a lower one. For example,
        // prices 100 to 150 with suggestions 200 to 200 give "100 ~ 150" and a single 200 before
        // formatting.
        val suggestStr = if (minPrice.compareTo(minSuggestPrice) != 0 ||
            maxPrice.compareTo(maxSuggestPrice) != 0
        ) {
            buildString {
                append(PriceFormatHelper.createPriceFormat(minSuggestPrice).apply { useMinusPrefix = true }.toString())
                if (!isSameSuggest) {
                    append(" ~ ")
                    append(PriceFormatHelper.createPriceFormat(maxSuggestPrice).apply { useMinusPrefix = true }.toString())
                }
            }
        } else {
            null
        }

        return PriceText(priceStr, suggestStr)
    }
}
