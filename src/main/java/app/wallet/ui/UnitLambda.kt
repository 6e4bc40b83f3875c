/*
 * A single shared, no-argument action that does nothing when invoked.
 */
package app.wallet.ui

private class UnitLambda private constructor() : () -> Unit {

    override fun invoke() {
    }

    companion object {

        val instance = UnitLambda()
    }
}
