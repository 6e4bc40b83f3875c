/*
 * Tells whether a date's time reaches a fixed threshold; null dates and unparsable times yield
 * false.
 */
package loyaltypoint2

import com.torlanix.data.model.gson.TorlanixDate

object ExpiryDateUtils {

    @JvmStatic
    fun isPermanentDate(torlanixDate: TorlanixDate?): Boolean {
        return try {
            (torlanixDate?.let { it.time.toDouble() } ?: 0.0) >= 253402185600000.0
        } catch (e: NumberFormatException) {
            false
        }
    }
}
