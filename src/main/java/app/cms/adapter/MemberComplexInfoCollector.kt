/*
 * Fetches combined member info for a card on the IO dispatcher, passing the point card and reward
 * flags through, and emits the single untyped result.
 */
package app.cms.adapter

import api.complexMemberInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class MemberComplexInfoCollector(
    val memberCardId: Int,
    val isPointcardOpen: Boolean,
    val isRewardOpen: Boolean,
) {

    suspend inline fun collect(collector: FlowCollector<Any?>) {
        collector.emit(withContext(Dispatchers.IO) {
            complexMemberInfo(memberCardId, isPointcardOpen, isRewardOpen)
        })
    }
}
