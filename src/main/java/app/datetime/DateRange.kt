package app.datetime

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Display text of one date ([from]) or of a period ([from] to [to]), both in epoch millis.
 * The flags are set before calling [toString]:
 * - [showTime] (also [withTime], [includeTime]) appends the time of day, e.g. "2024/05/01 10:30";
 * - [isSameYear] drops the year of the end date when both dates fall in the same year;
 * - [showYear] keeps the year of the end date even then;
 * - [showSpacing] puts spaces around the "~" between the two dates.
 */
class DateRange @JvmOverloads constructor(
    val from: Long,
    val to: Long? = null,
) {
    @JvmField
    var showTime: Boolean = false

    @JvmField
    var withTime: Boolean = false

    @JvmField
    var includeTime: Boolean = false

    @JvmField
    var showYear: Boolean = false

    @JvmField
    var isSameYear: Boolean = false

    @JvmField
    var showSpacing: Boolean = false

    private val timeShown: Boolean get() = showTime || withTime || includeTime

    override fun toString(): String {
        val start = format(from, withYear = true)
        val end = to ?: return start
        val endWithYear = showYear || !isSameYear || yearOf(from) != yearOf(end)
        val separator = if (showSpacing) " ~ " else "~"
        return start + separator + format(end, endWithYear)
    }

    private fun format(time: Long, withYear: Boolean): String {
        val datePattern = if (withYear) DateFormats.DATE_PATTERN else DateFormats.MONTH_DAY_PATTERN
        val pattern = if (timeShown) "$datePattern ${DateFormats.HOUR_MINUTE_PATTERN}" else datePattern
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }

    private fun yearOf(time: Long): Int {
        return Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.YEAR)
    }
}
