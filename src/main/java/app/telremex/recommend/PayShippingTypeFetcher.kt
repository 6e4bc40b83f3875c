/*
 * Turns any failure it is handed into one emitted value whose pay and shipping lists are both
 * empty.
 */
package app.telremex.recommend

import kotlinx.coroutines.flow.FlowCollector
import search.result.PayAndShippingType

class PayShippingTypeFetcher {
    suspend fun FlowCollector<PayAndShippingType>.invoke(error: Throwable) {
        emit(PayAndShippingType(emptyList(), emptyList()))
    }
}
