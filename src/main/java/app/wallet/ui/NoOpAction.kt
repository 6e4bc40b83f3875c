/*
 * A shared zero-argument function value whose invocation does nothing.
 */
package app.wallet.ui

val NoOpAction = object : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {}
}
