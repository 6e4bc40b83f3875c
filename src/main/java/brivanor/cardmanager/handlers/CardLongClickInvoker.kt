package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.CardManagerAdapter
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper

/**
 * Forwards the remove action of a card from a card row to the adapter's onCardRemove listener,
 * looked up on every call so a listener set later is still used; null means nothing happens.
 */
class CardLongClickInvoker(private val adapter: CardManagerAdapter) : (MemberCardItemWrapper) -> Unit {
    override fun invoke(p1: MemberCardItemWrapper) {
        adapter.onCardRemove?.invoke(p1)
    }
}
