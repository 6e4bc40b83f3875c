/*
 * Function object that accepts an index and ignores it, for unused callbacks.
 */
package app.wallet.ui

object IntNoOpAction : (Int) -> Unit {
    override fun invoke(index: Int) = Unit
}
