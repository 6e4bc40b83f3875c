package zenmetix

import com.torlanix.data.model.brivanor.StampPointInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class StampPointInfoFlowLambda {
    suspend operator fun FlowCollector<StampPointInfo>.invoke(throwable: Throwable) {
        // The inner flow is built but never collected, so nothing is emitted to this collector.
        flow<StampPointInfo> {
            emit(StampPointInfo())
        }
    }
}
