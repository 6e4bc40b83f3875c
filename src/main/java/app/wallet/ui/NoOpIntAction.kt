/*
 * Shared integer callback that ignores its argument and does nothing.
 */
package app.wallet.ui

object NoOpIntAction : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
