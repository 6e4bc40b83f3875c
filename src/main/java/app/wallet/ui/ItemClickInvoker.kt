/*
 * Click callback that passes its fixed index to the state holder's onSelect.
 */
package app.wallet.ui

internal class ItemClickInvoker(
    private val host: PayOfflineCreditCardState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        host.onSelect(index)
    }
}
