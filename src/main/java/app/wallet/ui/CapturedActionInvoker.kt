/*
 * Wraps an action and its card item as a no-argument callable.
 */
package app.wallet.ui

internal class CapturedActionInvoker(
    private val action: (CreditCardManageItemData) -> Unit,
    private val itemData: CreditCardManageItemData,
) : () -> Unit {
    override fun invoke() {
        action(itemData)
    }
}
