/*
 * A shared no-argument callback that does nothing when invoked, for places where an action is
 * required.
 */
package app.wallet.ui

object UnitNoOp : () -> Unit {
    override fun invoke() {
    }
}
