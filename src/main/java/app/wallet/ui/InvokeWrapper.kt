/*
 * Holds a no-argument action and runs it each time it is invoked.
 */
package app.wallet.ui

class InvokeWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
