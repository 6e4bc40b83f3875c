package app.menu3

import app.menu2.CloseCallback
import app.menu4.MenuVisibilityListener
import app.questionmenu.MenuActionListener
import app.sharemenu.MenuLifecycleListener

/**
 * Empty defaults let subclasses override only the callbacks they need; onStart (the share icon's
 * callback, see ShareActionProvider) does nothing unless overridden.
 */
abstract class BaseMenuHandler : MenuLifecycleListener, MenuVisibilityListener, CloseCallback,
    MenuActionListener {
    override fun onTriggered() {
        // do nothing
    }
    override fun onReload() {
        // do nothing
    }
    override fun onClose() {
        // do nothing
    }
    override fun onStart() {
        // do nothing
    }
}
