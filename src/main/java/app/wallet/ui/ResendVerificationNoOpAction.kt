package app.wallet.ui

/** Callback that does nothing. */
object ResendVerificationNoOpAction : () -> Unit {
    /**
     * Intentionally empty; invoking it has no effect at all.
     */
    override operator fun invoke() {}
}
