/*
 * Emits one default-constructed TotalBalancePointReturnCode into the receiving collector, then
 * returns.
 */
package zenmetix

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<TotalBalancePointReturnCode>.LoyaltyPointsFlow3() {
    emit(TotalBalancePointReturnCode())
}
