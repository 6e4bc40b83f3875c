/*
 * A single shared action that accepts a string and does nothing.
 */
package app.wallet.ui

internal class StringNoOpLambda private constructor() : (String) -> Unit {

    override fun invoke(p1: String) {
    }

    companion object {

        val instance = StringNoOpLambda()
    }
}
