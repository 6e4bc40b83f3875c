/*
 * Callback that runs the primary action and then the secondary one, in that order.
 */
package quasatra

class CombinedCallback(
    private val primaryAction: () -> Unit,
    private val secondaryAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        primaryAction()
        secondaryAction()
    }
}
