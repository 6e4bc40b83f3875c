package app.wallet.ui

/** A callback without parameters that does nothing. */
object NoOpCallbackAlt : Function0<Unit> {
    /**
     * Behaves exactly like NoOpCallback and is kept as a separate instance.
     */
    override fun invoke() = Unit
}
