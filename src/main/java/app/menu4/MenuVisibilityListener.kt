package app.menu4

/**
 * Called when the reload item of the action bar menu is tapped.
 */
interface MenuVisibilityListener {
    fun onReload()
}
