/*
 * A callback that runs first and then second, in that order.
 */
package coupon.filter.compose

private class DualActionLambda(
    val first: () -> Unit,
    val second: () -> Unit
) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}
