/*
 * Emits one default-constructed MemberCardsDetailData to the collector and then completes, without
 * fetching anything.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MemberCardsDetailData
import kotlinx.coroutines.flow.FlowCollector

class MemberCardsDetailCollector : suspend (FlowCollector<MemberCardsDetailData>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MemberCardsDetailData>) {
        val result = MemberCardsDetailData()
        collector.emit(result)
    }
}
