/*
 * Axis a sticky host scrolls along; StickyHostState only stores it.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky

enum class StickyScopeDirection {
    Vertical,

    Horizontal
}
