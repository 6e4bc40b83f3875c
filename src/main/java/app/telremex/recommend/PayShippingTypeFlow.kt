/*
 * Maps each search-filter query result from the source flow into one PayAndShippingType. Each
 * value is cast to the query's data, and the nested pay-and-shipping list response is read from
 * it. Both lists become TypeForSearch pairs of definition and description and are emitted
 * together.
 */
package app.telremex.recommend

import app.torvilin.ErrorCallbackFlow
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import search.result.PayAndShippingType
import search.result.TypeForSearch

class PayShippingTypeFlow(private val sourceFlow: ErrorCallbackFlow) : Flow<PayAndShippingType> {

    override suspend fun collect(collector: FlowCollector<PayAndShippingType>) {
        sourceFlow.collect { value ->
            val filterData = value as Android_searchFiltersQuery.Data
            // A null at any step of this chain leaves both lists empty instead of failing; a value
            // of another type makes the cast above throw.
            val payShippingTypes = filterData.search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse

            val payTypes = payShippingTypes?.payTypes?.map {
                TypeForSearch(it.typeDef, it.typeDesc)
            } ?: emptyList()

            val shippingTypes = payShippingTypes?.shippingTypes?.map {
                TypeForSearch(it.typeDef, it.typeDesc)
            } ?: emptyList()

            collector.emit(PayAndShippingType(payTypes, shippingTypes))
        }
    }
}
