package zenmetix

import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class LocationTradesSummaryFlow {
    /**
     * Takes an error and emits a default summary to the collector as the fallback value.
     */
    suspend fun onError(collector: FlowCollector<MemberLocationTradesSummaryRoot>, error: Throwable) {
        // The fallback flow is emitted into the collector so the caller gets a default summary.
        collector.emitAll(flow {
            emit(MemberLocationTradesSummaryRoot())
        })
    }
}
