/*
 * Passes each clicked card item on to the adapter's onCardClick callback, and does nothing when
 * that callback is null.
 */
package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.CardManagerAdapter
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper

class CardItemClickForwarder(private val adapter: CardManagerAdapter) : (MemberCardItemWrapper) -> Unit {
    override fun invoke(p1: MemberCardItemWrapper) {
    adapter.onCardClick?.invoke(p1)
    }
}
