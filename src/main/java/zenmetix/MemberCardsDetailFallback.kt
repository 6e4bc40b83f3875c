/*
 * A catch handler for member card detail flows that emits an empty MemberCardsDetailData for any
 * error.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MemberCardsDetailData
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<MemberCardsDetailData>.memberCardsDetailFallback(e: Throwable) {
    emit(MemberCardsDetailData())
}
