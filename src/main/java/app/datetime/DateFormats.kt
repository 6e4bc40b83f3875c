package app.datetime

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Date patterns of the app and the date arithmetic around them. The *_FORMAT constants are
 * pattern ids that [getPattern] (or [getDateFormat]) turns into SimpleDateFormat patterns.
 */
object DateFormats {

    const val DATE_PATTERN = "yyyy/MM/dd"
    const val MONTH_DAY_PATTERN = "MM/dd"
    const val HOUR_MINUTE_PATTERN = "HH:mm"
    const val DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm"
    const val DATE_TIME_SECONDS_PATTERN = "yyyy/MM/dd HH:mm:ss"

    /** Pattern id of the plain date, "yyyy/MM/dd". */
    const val DEFAULT_FORMAT = 0

    /** Pattern id of the day, "yyyy/MM/dd"; formatting and re-parsing drops the time of day. */
    const val DAY_FORMAT = 1

    /** Pattern id of date and time to the minute, "yyyy/MM/dd HH:mm". */
    const val TIME_FORMAT = 2

    /** Pattern id of date and time to the second, "yyyy/MM/dd HH:mm:ss". */
    const val SECONDS_FORMAT = 3

    /** The pattern id used when a caller has no preference. */
    @JvmField
    val MODE: Int = DEFAULT_FORMAT

    @JvmField
    val defaultFormat: Int = DEFAULT_FORMAT

    @JvmStatic
    fun getPattern(formatId: Int): String = when (formatId) {
        TIME_FORMAT -> DATE_TIME_PATTERN
        SECONDS_FORMAT -> DATE_TIME_SECONDS_PATTERN
        else -> DATE_PATTERN
    }

    @JvmStatic
    fun getDateFormat(formatId: Int): String = getPattern(formatId)

    /** Formats epoch millis with [pattern]; a null time gives "". */
    @JvmStatic
    fun format(time: Long?, pattern: String): String {
        if (time == null) return ""
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }

    @JvmStatic
    fun formatDate(time: Long?, pattern: String): String = format(time, pattern)

    /** Formats epoch millis with [pattern] in [timeZone]; a null time gives "". */
    @JvmStatic
    fun formatDate(time: Long?, pattern: String, timeZone: TimeZone): String {
        if (time == null) return ""
        return SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = timeZone }.format(Date(time))
    }

    /** "start~end" in the plain date pattern; a missing end gives the start alone. */
    @JvmStatic
    fun formatPeriod(start: Long?, end: Long?): String {
        return DateRange(start ?: 0L, end).toString()
    }

    @JvmStatic
    fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    /**
     * Parses [text] in the date-and-time pattern (to the second, to the minute, or the date
     * alone, first match wins) and returns epoch millis, or 0 when it cannot be parsed.
     */
    @JvmStatic
    fun parseDate(text: String?): Long {
        if (text.isNullOrBlank()) return 0L
        listOf(DATE_TIME_SECONDS_PATTERN, DATE_TIME_PATTERN, DATE_PATTERN).forEach { pattern ->
            try {
                val format = SimpleDateFormat(pattern, Locale.getDefault()).apply { isLenient = false }
                return format.parse(text)?.time ?: 0L
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return 0L
    }

    /** True when both epoch millis fall on the same calendar day. */
    @JvmStatic
    fun isSameDate(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /** True when [time] is still ahead of now and at most [days] days away. */
    @JvmStatic
    fun isWithinDays(days: Int, time: Long?): Boolean {
        if (time == null) return false
        val remaining = time - System.currentTimeMillis()
        return remaining in 0..TimeUnit.DAYS.toMillis(days.toLong())
    }

    /** True when the countdown to [time] is running: less than [days] days are left. */
    @JvmStatic
    fun isWithinCountdown(days: Int, time: Long?): Boolean {
        if (time == null) return false
        val remaining = time - System.currentTimeMillis()
        return remaining >= 0 && remaining < TimeUnit.DAYS.toMillis(days.toLong())
    }

    /** True when now lies between [start] and [end] (both inclusive); a missing bound is open. */
    @JvmStatic
    fun isDuringPeriod(start: Long?, end: Long?): Boolean {
        val now = System.currentTimeMillis()
        return (start == null || start <= now) && (end == null || now <= end)
    }
}
