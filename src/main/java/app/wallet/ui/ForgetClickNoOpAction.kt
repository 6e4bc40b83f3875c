/*
 * A shared click action that does nothing when invoked.
 */
package app.wallet.ui

object ForgetClickNoOpAction : () -> Unit {
    override fun invoke() {}
}
