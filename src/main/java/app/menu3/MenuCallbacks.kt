/*
 * Marker type adding nothing to MenuLifecycleListener; ProductShareMenu takes it.
 */
package app.menu3

import app.sharemenu.MenuLifecycleListener

interface MenuCallbacks : MenuLifecycleListener
