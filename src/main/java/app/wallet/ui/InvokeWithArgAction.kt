package app.wallet.ui

// Calls the given callback with the captured argument.
class InvokeWithArgAction<T>(
    private val block: (T) -> Unit,
    private val argument: T,
) : () -> Unit {
    /**
     * The argument is captured when the action is built, so later changes to the caller's variable
     * are not seen.
     */
    override fun invoke() = block(argument)
}
