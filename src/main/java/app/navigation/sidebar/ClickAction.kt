/*
 * Wraps a zero-argument lambda as a callable object that runs it on invoke.
 */
package app.navigation.sidebar

class ClickAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
