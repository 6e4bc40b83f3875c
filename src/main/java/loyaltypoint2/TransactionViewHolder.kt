/*
 * Binds one TransactionInfoWrapper to a list row: type label, detail icon, optional order number
 * and description, date, and signed, colored points. View references are looked up once when the
 * holder is created and reused on every bind.
 */
package loyaltypoint2

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateRange
import app.resource.ids.ColorRes2
import app.salepage3.ThemeColorManager
import app.promotion.StringRes2
import com.torlanix.R
import java.math.BigDecimal
import java.text.DecimalFormat

internal class TransactionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Holds the last bound item; reading it before bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: TransactionInfoWrapper

    fun bind(transactionInfo: TransactionInfoWrapper) {
        this.item = transactionInfo

        occurTypeText.text = transactionInfo.displayForOccurType

        // Only detailed transactions show the icon; INVISIBLE keeps its layout space, unlike the
        // GONE used for the text fields below.
        if (transactionInfo.occurType == TransactionType.Transaction) {
            iconView.visibility = View.VISIBLE
        } else {
            iconView.visibility = View.INVISIBLE
        }

        // A null or empty order id hides the row and removes its space; otherwise the id is
        // inserted into a formatted string resource.
        if (!transactionInfo.displayForOrderId.isNullOrEmpty()) {
            orderIdText.visibility = View.VISIBLE
            orderIdText.text = itemView.resources.getString(
                StringRes2.member_loyalty_point_order_number,
                transactionInfo.displayForOrderId
            )
        } else {
            orderIdText.visibility = View.GONE
        }

        if (!transactionInfo.description.isNullOrEmpty()) {
            descriptionText.visibility = View.VISIBLE
            descriptionText.text = transactionInfo.description
        } else {
            descriptionText.visibility = View.GONE
        }

        val dateRange = DateRange(transactionInfo.date.timeLong)
        dateRange.showTime = true
        dateText.text = dateRange.toString()

        val points = transactionInfo.points
        pointsText.text = getPointsText(points)
        pointsText.setTextColor(getPointsColor(points))
    }

    private fun getPointsText(points: BigDecimal): String {
        // The pattern groups thousands and adds no trailing zeros, and the "+" prefix applies only
        // to non-negative values. For example, 1234.50 becomes "+1,234.5" and zero becomes "+0".
        val f = DecimalFormat("#,##0.#")
        // Lifts the pattern's one-fraction-digit cap, so 0.125 prints as "+0.125" instead of being
        // rounded.
        f.maximumFractionDigits = 99
        f.positivePrefix = "+"
        return f.format(points)
    }

    /**
     * Negative amounts use the color ThemeColorManager returns for the regular red resource; zero
     * and positive amounts are black.
     */
    private fun getPointsColor(points: BigDecimal): Int =
        if (points < BigDecimal.ZERO) {
            ThemeColorManager.getInstance()
                .getMoneyColor(itemView.resources.getColor(ColorRes2.cms_color_regularRed))
        } else {
            Color.BLACK
        }

    /**
     * These run once at construction; the layout must contain all six ids, or the null from
     * findViewById fails the non-null property type and throws.
     */
    var occurTypeText: TextView = view.findViewById(R.id.member_loyalty_point_transaction_occur_type)
    var descriptionText: TextView = view.findViewById(R.id.member_loyalty_point_transaction_description)
    var orderIdText: TextView = view.findViewById(R.id.member_loyalty_point_transaction_order_id)
    var pointsText: TextView = view.findViewById(R.id.member_loyalty_point_transaction_points)
    var dateText: TextView = view.findViewById(R.id.member_loyalty_point_transaction_date)
    var iconView: ImageView = view.findViewById(R.id.member_loyalty_point_transaction_icon)
}
