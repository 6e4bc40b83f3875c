package app.wallet.ui

/** Callback that does nothing. */
object NoOpAction3 : () -> Unit {
    /**
     * Intentionally empty; invoking it has no effect at all.
     */
    override operator fun invoke() {}
}
