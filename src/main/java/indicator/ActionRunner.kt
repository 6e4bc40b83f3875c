package indicator

// Just calls the underlying action.
class ActionRunner(
    private val action: () -> Unit,
) : () -> Unit {
    /**
     * Forwards the call unchanged, so nothing extra runs before or after.
     */
    override fun invoke() {
        action()
    }
}
