/*
 * A private, single shared, no-argument action that does nothing when invoked.
 */
package app.wallet.ui

private class UnitLambdaAlt private constructor() : () -> Unit {

    override fun invoke() {
    }

    companion object {

        val instance = UnitLambdaAlt()
    }
}
