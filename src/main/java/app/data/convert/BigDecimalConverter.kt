package app.data.convert

import app.metafield.TimestampDate
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import java.math.BigDecimal

/**
 * Apollo adapter of the Timestamp scalar: epoch milliseconds, sent as a number (or a numeric
 * string) and kept as a BigDecimal in [TimestampDate].
 */
class BigDecimalConverter : CustomTypeAdapter<TimestampDate> {
    override fun decode(value: CustomTypeValue<*>): TimestampDate {
        val raw = value.value
        val millis = when (raw) {
            is BigDecimal -> raw
            is Number -> BigDecimal(raw.toString())
            else -> BigDecimal(raw.toString())
        }
        return TimestampDate(millis)
    }

    override fun encode(value: TimestampDate): CustomTypeValue<*> =
        CustomTypeValue.GraphQLNumber(value.timestamp)
}
