/*
 * Zero-argument function that forwards each invoke call to the wrapped action.
 */
package app.wallet.ui

internal class UnitCallbackAdapter(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
