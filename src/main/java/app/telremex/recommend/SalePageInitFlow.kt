package app.telremex.recommend

import app.torvilin.ErrorCallbackFlow
import com.torlanix.graphql.api.telreMex.Android_getSalePageInitQuery.Data
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts the init query's upstream into a flow of TelreMexData, mapping each response through
 * SalePageInitCollector as it is collected.
 */
class SalePageInitFlow(
    private val upstream: ErrorCallbackFlow
) : Flow<TelreMexData> {

    override suspend fun collect(collector: FlowCollector<TelreMexData>) {
        val dataCollector = SalePageInitCollector(collector)
        // The error flow emits the response data untyped; each value is this query's Data.
        upstream.collect { dataCollector.emit(it as Data) }
    }
}
