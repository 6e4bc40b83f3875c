/*
 * Adapts a payment-method callback into a no-argument action that always reports Coupon.
 */
package app.wallet.ui

/** Action that triggers [PaymentMethod.Coupon]. */
class CouponSelectAction(
    private val onCouponSelected: (PaymentMethod) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        onCouponSelected(PaymentMethod.Coupon)
    }
}
