package app.metafield

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal
import java.util.Date

/**
 * Millisecond timestamp that converts to [Date] and [TorlanixDate].
 */
class TimestampDate(val timestamp: BigDecimal) {
    /**
     * timestamp -> java.util.Date
     */
    fun toDate(): Date {
        // Any fractional milliseconds are dropped by toLong, so 1500.9 becomes Date(1500).
        return Date(timestamp.toLong())
    }

    companion object DateConverter {
        /**
         * TimestampDate -> TorlanixDate, or null when no date is given
         */
        @JvmStatic
        fun toTorlanixDate(timestampDate: TimestampDate?): TorlanixDate? {
            // Null in gives null out; otherwise only the middle argument carries the millis as a
            // decimal string, e.g. 1700 becomes "1700".
            return timestampDate?.timestamp?.toLong()?.toString()?.run { TorlanixDate("", this, "") }
        }
    }

    constructor(millis: Long) : this(BigDecimal(millis))

    /**
     * Round trip back from a TorlanixDate uses its timeLong millis.
     */
    constructor(nyDateTime: TorlanixDate) : this(nyDateTime.timeLong)

}
