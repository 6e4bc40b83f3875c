/*
 * Passes the chosen stored value's amount, not its text, to the result callback.
 */
package app.wallet.ui

private class ValueSelectLambda(
    private val onResult: (Int) -> Unit,
    private val value: StoredValueDisplay,
) : () -> Unit {

    override fun invoke() {
        onResult(value.amount)
    }
}
