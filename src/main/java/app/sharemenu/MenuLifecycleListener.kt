package app.sharemenu

/**
 * Called when the action bar menu that forwards to this listener starts.
 */
interface MenuLifecycleListener {
    fun onStart()
}
