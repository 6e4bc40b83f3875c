/*
 * Wraps a no-argument action; invoking the object runs the action.
 */
package unnamed

class ActionLambda(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
