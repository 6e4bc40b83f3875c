package app.wallet.ui

// Calls the given callback with the captured argument.
class InvokeWithArgAction(
    private val block: (ContentItemChange) -> Unit,
    private val argument: ContentItemChange,
) : () -> Unit {
    /**
     * The argument is captured when the action is built, so later changes to the caller's variable
     * are not seen.
     */
    override fun invoke() = block(argument)
}
