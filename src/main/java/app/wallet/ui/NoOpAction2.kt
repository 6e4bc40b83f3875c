package app.wallet.ui

/**
 * Shared callback that does nothing, for callers that need a lambda.
 */
object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
