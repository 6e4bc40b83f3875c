/*
 * Binds one credit card item to a callback so it can run without arguments.
 */
package app.wallet.ui

private class ArgInvokeLambda(
    private val callback: (CreditCardManageItemData) -> Unit,
    private val item: CreditCardManageItemData,
) : () -> Unit {

    override fun invoke() {
        callback(item)
    }
}
