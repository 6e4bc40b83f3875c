package zenmetix

import com.torlanix.data.model.brivanor.StampPointInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class StampPointInfoFlowLambda {
    suspend operator fun FlowCollector<StampPointInfo>.invoke(throwable: Throwable) {
        // The inner flow is collected into this collector, emitting the default value.
        flow<StampPointInfo> {
            emit(StampPointInfo())
        }.collect(this)
    }
}
