/*
 * Zero-argument function object that does nothing, usable as a placeholder callback.
 */
package app.wallet.ui

object NoOpUnitAction : (() -> Unit) {
    override fun invoke() = Unit
}
