/*
 * Shows each LoyaltyPointInfo of the list as one row: its balance as a formatted number and a line
 * that tells when that part expires. setValidPointList keeps the list by reference, and every row
 * uses the same expire-date layout.
 */
package loyaltypoint2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateRange
import app.image.NumberFormatUtils
import app.promotion.StringRes2
import app.startup3.LayoutIds
import com.torlanix.R
import com.torlanix.data.model.brivanor.LoyaltyPointInfo
import java.math.BigDecimal

/**
 * Rows of the valid-point tab: each part of the balance with the date it expires.
 */
class ValidPointAdapter : RecyclerView.Adapter<ValidPointAdapter.ValidPointViewHolder>() {

    private var validPointList: List<LoyaltyPointInfo> = emptyList()

    /**
     * This only replaces the reference; rows already on screen change only after the adapter is
     * told of the change.
     */
    fun setValidPointList(list: List<LoyaltyPointInfo>) {
        validPointList = list
    }

    override fun getItemCount(): Int = validPointList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValidPointViewHolder =
        ValidPointViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.member_loyalty_point_expire_date_viewholder, parent, false)
        )

    override fun onBindViewHolder(holder: ValidPointViewHolder, position: Int) {
        holder.bind(validPointList[position])
    }

    class ValidPointViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val pointText: TextView = view.findViewById(R.id.member_loyalty_point_valid_point)
        private val expireDateText: TextView = view.findViewById(R.id.member_loyalty_point_valid_expire_date)

        fun bind(info: LoyaltyPointInfo) {
            // A missing balance shows as the formatted zero rather than a blank.
            pointText.text = NumberFormatUtils.formatDecimal(info.balancePoint ?: BigDecimal.ZERO)
            val context = itemView.context
            val expireDate = info.expireDate
            // Same wording as the earliest-expiry line of the page header.
            expireDateText.text = when {
                // The null date is checked first, so isPermanentDate and timeLong are only reached
                // with a date.
                expireDate == null -> context.getString(StringRes2.member_loyalty_point_no_expire_point)
                // A permanent date is caught before formatting, so it shows the permanent-validity
                // text instead of that date.
                ExpiryDateUtils.isPermanentDate(expireDate) ->
                    context.getString(StringRes2.member_loyalty_point_permanent_validity)
                else -> context.getString(
                    StringRes2.member_loyalty_point_expire_date,
                    DateRange(expireDate.timeLong).toString()
                )
            }
        }
    }
}
