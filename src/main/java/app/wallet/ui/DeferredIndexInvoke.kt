/*
 * A zero-argument callback that forwards its fixed index to host.onSelect.
 */
package app.wallet.ui

class DeferredIndexInvoke(val host: StoredValueCardsState, val index: Int) : () -> Unit {
    override fun invoke() {
        host.onSelect(index)
    }
}
