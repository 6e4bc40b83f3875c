package zenmetix

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class RewardPointEntryFlow {
    class RewardPointEntryEmitter {
        suspend fun FlowCollector<Boolean>.emitFalse() {
            emit(false)
        }
    }

    /**
     * Neither the collector nor the error is used. The false value reaches a caller only if the
     * flow built here is collected.
     */
    suspend operator fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
        // Builds a fallback flow that emits false; the flow itself is not collected here
        flow<Boolean> {
            with(RewardPointEntryEmitter()) { emitFalse() }
        }
    }
}
