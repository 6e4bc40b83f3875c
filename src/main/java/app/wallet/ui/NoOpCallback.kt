package app.wallet.ui

/** A callback without parameters that does nothing. */
object NoOpCallback : Function0<Unit> {
    /**
     * Used where a callback is required but no action is needed.
     */
    override fun invoke() = Unit
}
