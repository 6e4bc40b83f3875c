/*
 * Lifecycle-style hooks a CMS component exposes: start, stop, reset and cleanUp.
 */
package app.cms

interface CmsCallbacks {
    fun start()
    fun stop()
    fun reset()
    fun cleanUp()
}
