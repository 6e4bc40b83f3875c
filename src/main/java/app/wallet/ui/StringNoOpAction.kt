/*
 * Function object that takes a message string and discards it.
 */
package app.wallet.ui

object StringNoOpAction : (String) -> Unit {
    override fun invoke(message: String) = Unit
}
