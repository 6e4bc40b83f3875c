/*
 * Shared singleton callback that does nothing when invoked, returning Unit.
 */
package app.wallet.ui

internal object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
