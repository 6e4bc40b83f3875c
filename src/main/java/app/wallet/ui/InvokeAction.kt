/*
 * Wraps a no-argument lambda in a named function object that forwards each call to it unchanged.
 */
package app.wallet.ui

class InvokeAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }

}
