/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package app.wallet.ui

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
