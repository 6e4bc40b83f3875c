package app.cms.viewholder

/**
 * Implemented by view holders that hold resources (such as a WebView)
 * which have to be released.
 */
interface Releasable {
    /**
     * Called when the holder's heavy resources must be freed; the holder should not be bound again
     * afterwards.
     */
    fun release()
}
