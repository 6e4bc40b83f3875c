package zenmetix

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import referral.EmployeeReferralInfo

internal class EmployeeReferralInfoHandler {

    // Builds the fallback flow; the built flow is not collected here.
    fun handle() {
        // The returned flow is discarded, so nothing is emitted.
        employeeReferralInfoFlow()
    }

    /**
     * Cold flow that emits a single fixed EmployeeReferralInfo(15) when collected.
     */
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
