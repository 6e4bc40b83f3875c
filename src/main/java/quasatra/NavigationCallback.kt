/*
 * Wrapper that invokes the given callback; used as the web view's attach handler.
 */
package quasatra

class NavigationCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
