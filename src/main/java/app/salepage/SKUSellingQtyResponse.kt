/*
 * Reads stock from a realtime selling quantity list.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery

data class SKUSellingQtyResponse(val stockQty: Int?) {
    /**
     * Uses the first entry only; an empty list or a null stock gives 0.
     */
    constructor(list: List<Android_salePage_realtime_infoQuery.SellingQty>) : this(
        stockQty = list.firstOrNull()?.stockQty ?: 0,
    )
}
