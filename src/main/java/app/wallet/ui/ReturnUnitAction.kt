/*
 * A shared no-op callback that does nothing when it is invoked.
 */
package app.wallet.ui

internal object ReturnUnitAction : () -> Unit {
    override fun invoke() {}
}
