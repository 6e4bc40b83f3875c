package app.menu3

import app.menu2.CloseCallback
import app.menu4.MenuVisibilityListener
import app.questionmenu.MenuActionListener
import app.sharemenu.MenuLifecycleListener

/**
 * Empty defaults let subclasses override only the callbacks they need; onStart is final and always
 * does nothing.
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
    final override fun onStart() {
        // do nothing
    }
}
