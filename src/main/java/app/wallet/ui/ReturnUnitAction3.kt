/*
 * A third shared no-op callback; invoking it has no effect.
 */
package app.wallet.ui

internal object ReturnUnitAction3 : () -> Unit {
    override fun invoke() {}
}
