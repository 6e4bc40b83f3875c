/*
 * Fetches member card info for memberCardId on the IO dispatcher and emits that single result,
 * untyped, to the given collector.
 */
package app.cms.adapter

import api.CmsMemberCardMemberInfoFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class MemberCardInfoCollector(val memberCardId: Int) {

    suspend inline fun collect(collector: FlowCollector<Any?>) {
        collector.emit(withContext(Dispatchers.IO) { CmsMemberCardMemberInfoFetch(memberCardId) })
    }
}
