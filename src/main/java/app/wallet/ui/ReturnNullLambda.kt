/*
 * A single shared function that ignores its argument and always returns null.
 */
package app.wallet.ui

internal class ReturnNullLambda private constructor() : (Any?) -> Any? {

    override fun invoke(p1: Any?): Nothing? = null

    companion object {

        val instance = ReturnNullLambda()
    }
}
