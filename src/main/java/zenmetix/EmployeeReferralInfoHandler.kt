/*
 * Supplies a fallback flow that emits one default EmployeeReferralInfo, built with no arguments,
 * and then completes. handle pushes that single value into a collector the caller already holds,
 * so it can stand in for the real data inside another flow.
 */
package zenmetix

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import referral.EmployeeReferralInfo

internal class EmployeeReferralInfoHandler {

    // Emits the fallback flow into the collector.
    suspend fun handle(collector: FlowCollector<EmployeeReferralInfo>) {
        collector.emitAll(employeeReferralInfoFlow())
    }

    fun employeeReferralInfoFlow() = flow<EmployeeReferralInfo> {
        EmployeeReferralInfoEmitter().emitInfo(this)
    }

    class EmployeeReferralInfoEmitter {

        suspend fun emitInfo(collector: FlowCollector<EmployeeReferralInfo>) {
            collector.emit(
                EmployeeReferralInfo(),
            )
        }
    }
}
