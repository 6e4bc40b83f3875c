/*
 * A shared single-Int function value that ignores its argument entirely.
 */
package app.wallet.ui

val NoOpIntConsumer = object : kotlin.Function1<kotlin.Int, kotlin.Unit> {
    override fun invoke(p1: kotlin.Int) {}
}
