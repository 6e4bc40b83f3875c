/*
 * A shared no-op lambda, usable as a default callback argument.
 */
package coupon.compose.page

internal class EmptyAction : () -> Unit {
    companion object {
        val EMPTY = EmptyAction()
    }

    override fun invoke() {}
}
