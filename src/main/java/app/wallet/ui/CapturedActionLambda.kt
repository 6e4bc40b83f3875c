/*
 * Holds a card item with an action and passes the item in when invoked.
 */
package app.wallet.ui

internal class CapturedActionLambda(
    private val action: (CreditCardManageItemData) -> Unit,
    private val itemData: CreditCardManageItemData,
) : () -> Unit {
    override fun invoke() {
        action(itemData)
    }
}
