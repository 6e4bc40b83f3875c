/*
 * Formats a TrackingSalePage as a semicolon-led string: empty first field, then SKU outer id,
 * quantity, price.
 */
package analytics

import app.tracking.event.TrackingSalePage

internal object ProductSummaryFormatter : (TrackingSalePage) -> String {
    override fun invoke(salePage: TrackingSalePage): String {
        return ";${salePage.skuOuterId};${salePage.quantity};${salePage.price}"
    }

}
