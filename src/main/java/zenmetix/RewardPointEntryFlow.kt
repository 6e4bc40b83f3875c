package zenmetix

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class RewardPointEntryFlow {
    class RewardPointEntryEmitter {
        suspend fun FlowCollector<Boolean>.emitFalse() {
            emit(false)
        }
    }

    /**
     * The error is not used; the fallback false value is emitted to the collector.
     */
    suspend operator fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
        // The fallback flow that emits false is emitted into the collector.
        collector.emitAll(flow<Boolean> {
            with(RewardPointEntryEmitter()) { emitFalse() }
        })
    }
}
