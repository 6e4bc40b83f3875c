package zenmetix

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class LoyaltyPointsFlow {

    // Falls back to an empty points result when the loyalty points request fails
    suspend fun FlowCollector<TotalBalancePointReturnCode>.onLoyaltyPointsError(error: Throwable) {
        // The default result is emitted downstream in place of the error, so collectors see a
        // value instead of an exception.
        emitAll(flow {
            val result = TotalBalancePointReturnCode()
            emit(result)
        })
    }
}
