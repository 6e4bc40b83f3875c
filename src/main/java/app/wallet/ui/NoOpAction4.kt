package app.wallet.ui

/**
 * A do-nothing action. EMPTY lets callers share one instance.
 */
class NoOpAction4 : () -> Unit {
    override fun invoke() = Unit

    companion object { val EMPTY = NoOpAction4() }
}
