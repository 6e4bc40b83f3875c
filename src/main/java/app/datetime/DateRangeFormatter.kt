package app.datetime

import android.content.Context
import app.wallet.ui.StringResources

/**
 * Formats a date range for display, optionally with the time and a bracketed extra text appended.
 */
object DateRangeFormatter {

    /**
     * Formats the range from [startDate] to [endDate]; a non-empty [extraDateTimeText]
     * is appended in brackets, separated by a space.
     */
    @JvmStatic
    fun formatDateRange(
        context: Context,
        startDate: Long,
        endDate: Long,
        extraDateTimeText: String,
        showTime: Boolean,
    ): String {

        val dateRange = DateRange(startDate, endDate)
        // Both branches call toString(); only the showTime branch first turns the time on.
        val timeStr = if (showTime) {
            dateRange.showTime = true
            dateRange.toString()
        } else {
            dateRange.toString()
        }

        // An empty extra text adds nothing, so no trailing space or empty brackets appear.
        return if (extraDateTimeText.isEmpty()) {
            timeStr
        } else {
            val extraDateTimeTextBracket = context.getString(StringResources.brackets, extraDateTimeText)
            "$timeStr $extraDateTimeTextBracket"
        }
    }
}
