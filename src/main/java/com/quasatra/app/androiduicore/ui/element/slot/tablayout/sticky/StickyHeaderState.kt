/*
 * Holds one header's size and its sticky index, replaced as a whole.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky

data class StickyHeaderState(
    val size: Int, 
    val stickyIndex: Int
)
