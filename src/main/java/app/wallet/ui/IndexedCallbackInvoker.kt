/*
 * Holds a fixed index so that invoking it calls owner.onSelect with that index.
 */
package app.wallet.ui

internal class IndexedCallbackInvoker(
    private val owner: PayOfflineStoredValueState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() = owner.onSelect(index)
}
