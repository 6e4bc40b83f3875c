package app.wallet.ui

/**
 * Shared no-op action, used where a callback is required but nothing should happen.
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
