/*
 * Converts each TransactionDetails status to a NextAction through NextAction.fromTransaction and
 * hands the result to the callback.
 */
package app.wallet.ui

class BiometricResultMapper(
    private val callback: (NextAction) -> Unit
) : Function1<TransactionDetails, Unit> {
    override fun invoke(status: TransactionDetails) {
        val validStatus = NextAction.fromTransaction(status)
        callback.invoke(validStatus)
    }
}
