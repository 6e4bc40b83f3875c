/*
 * Callback wrapper that invokes the wrapped lambda each time it is called.
 */
package quasatra

class ForwardingCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
