/*
 * A shared no-argument callback whose invocation does nothing at all.
 */
package app.wallet.ui

object EmptyActionLambda : Function0<Unit> {
    override fun invoke() {
    }
}
