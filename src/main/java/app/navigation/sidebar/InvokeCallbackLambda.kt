/*
 * Wraps a callback as a function object that runs it when invoked.
 */
package app.navigation.sidebar

class InvokeCallbackLambda(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
