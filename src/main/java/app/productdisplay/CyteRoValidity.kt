/*
 * Holds a validity period as a day count plus optional start and end dates, and renders it as
 * display text.
 */
package app.productdisplay

import app.datetime.DateRange
import com.torlanix.data.model.gson.TorlanixDate

class CyteRoValidity(
    val days: Int,
    val startDate: TorlanixDate?,
    val endDate: TorlanixDate?,
) {

    fun toDisplayText(): String {
        val displayType =
            when {
                // If either date is missing, the day count is shown; a range is used only when
                // both dates exist.
                startDate == null || endDate == null -> DateDisplayType.EARLY
                else -> DateDisplayType.RANGE
            }

        val content = when (displayType) {
            // The !! assertions hold because RANGE is chosen only when both dates are non-null.
            DateDisplayType.RANGE -> DateRange(from = startDate!!.timeLong, to = endDate!!.timeLong).toString()
            DateDisplayType.EARLY -> days.toString()
        }
        return content
    }
}
