/*
 * Adapts a callback to a function object that runs it on each invoke.
 */
package app.wallet.ui

class InvokeCallbackLambda(
    private val callback: Function0<Unit>
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
