/*
 * Forwards a no-argument call unchanged to the wrapped callback.
 */
package app.wallet.ui

internal class InvokeCallbackAction(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
