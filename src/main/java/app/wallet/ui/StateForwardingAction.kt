package app.wallet.ui

class StateForwardingAction(
    val onState: (CardViewHolder) -> Unit,
    val source: ToolDataItem,
) : () -> Unit {
    /**
     * Reads source.type at call time, not when the action was built.
     */
    override fun invoke() {
        onState(source.type)
    }
}
