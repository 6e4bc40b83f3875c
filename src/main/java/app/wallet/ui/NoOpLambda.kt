/*
 * Function that ignores its argument and always returns null.
 */
package app.wallet.ui

internal object NoOpLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?) = null
}
