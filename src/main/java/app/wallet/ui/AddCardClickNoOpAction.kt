/*
 * A no-argument action that does nothing, with one shared EMPTY instance.
 */
package app.wallet.ui

class AddCardClickNoOpAction : () -> Unit {
    override fun invoke() = Unit

    companion object { val EMPTY = AddCardClickNoOpAction() }
}
