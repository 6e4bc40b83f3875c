/*
 * Stateless integer callback; calling it has no effect at all.
 */
package app.wallet.ui

object NoOpIntLambda : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
