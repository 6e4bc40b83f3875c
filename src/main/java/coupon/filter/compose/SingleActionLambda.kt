/*
 * A callback that forwards each call to the wrapped action.
 */
package coupon.filter.compose

private class SingleActionLambda(
    val action: () -> Unit
) : () -> Unit {
    override fun invoke() = action.invoke()
}
