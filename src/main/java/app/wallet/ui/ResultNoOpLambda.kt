/*
 * A single shared action that accepts an alert event and does nothing.
 */
package app.wallet.ui

internal class ResultNoOpLambda private constructor() : (AlertEvent) -> Unit {

    override fun invoke(p1: AlertEvent) {
    }

    companion object {

        val instance = ResultNoOpLambda()
    }
}
