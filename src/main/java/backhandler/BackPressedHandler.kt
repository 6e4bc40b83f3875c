package backhandler

/**
 * A screen part (usually a fragment) that can take a back press before its activity does.
 */
interface BackPressedHandler {
    /**
     * Returns true when the back press was consumed.
     */
    fun handleBackPressed(): Boolean
}
