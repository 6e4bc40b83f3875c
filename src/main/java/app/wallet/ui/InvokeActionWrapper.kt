/*
 * Wraps a no-argument action as a function object that runs it.
 */
package app.wallet.ui

class InvokeActionWrapper(
    private val action: Function0<Unit>
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
