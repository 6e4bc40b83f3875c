/*
 * Adapts a payment-method callback into a no-argument action that always reports ECarrier.
 */
package app.wallet.ui

/** Action that triggers [PaymentMethod.ECarrier]. */
class CarrierSelectAction(
    private val onCarrierSelected: (PaymentMethod) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        onCarrierSelected(PaymentMethod.ECarrier)
    }
}
