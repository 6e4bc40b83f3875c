package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.CardManagerAdapter
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper

/**
 * Forwards the transfer-point action of a card from a card row to the adapter's onCardSetting
 * listener, looked up on every call so a listener set later is still used; null means nothing
 * happens.
 */
class CardClickInvoker(private val adapter: CardManagerAdapter) : (MemberCardItemWrapper) -> Unit {
    override fun invoke(p1: MemberCardItemWrapper) {
        adapter.onCardSetting?.invoke(p1)
    }
}
