/*
 * A shared no-argument callback that does nothing, for places that require an action.
 */
package app.wallet.ui

internal object EmptyLambda:()->Unit {
    override fun invoke() {
        // nothing
    }
}
