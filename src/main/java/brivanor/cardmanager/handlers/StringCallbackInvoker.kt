package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.CardManagerAdapter

/**
 * Forwards the copy-code action of a card (the card code) from a card row to the adapter's
 * onCodeChange listener, looked up on every call so a listener set later is still used; null means
 * nothing happens.
 */
class StringCallbackInvoker(private val adapter: CardManagerAdapter) : (String) -> Unit {
    override fun invoke(p1: String) {
        adapter.onCodeChange?.invoke(p1)
    }
}
