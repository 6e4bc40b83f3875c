package app.menu2

/**
 * Called when the close item of the action bar menu is tapped.
 */
interface CloseCallback {
    fun onClose()
}
