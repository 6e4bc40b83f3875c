package app.telremex.recommend

import app.torvilin.ErrorCallbackFlow
import com.torlanix.graphql.api.telreMex.Android_getSalePagePagingQuery.Data
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import salepage.SalePage as SalePage2

/**
 * Adapts the paging query's upstream into a flow of sale page lists, one list per response,
 * through SalePagePagingCollector.
 */
class SalePagePagingFlow(
    private val upstream: ErrorCallbackFlow
) : Flow<List<SalePage2>> {

    override suspend fun collect(collector: FlowCollector<List<SalePage2>>) {
        val dataCollector = SalePagePagingCollector(collector)
        // The error flow emits the response data untyped; each value is this query's Data.
        upstream.collect { dataCollector.emit(it as Data) }
    }

}
