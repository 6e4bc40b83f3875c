/*
 * Shared no-argument callback that does nothing when invoked.
 */
package coupon.mycoupon

object EmptyCallback: () -> Unit {
    override fun invoke() {}
}
