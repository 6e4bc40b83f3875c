/*
 * Gives slot content a way to jump back to the sticky anchor by passing the anchor key and the
 * combined height of the stacked sticky headers to a supplied listener.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout

import androidx.compose.runtime.State
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyHeaderState

//thiz scope used to invoke slot events
class SwitchTabBarScope internal constructor(
    private val headerStackList: List<State<StickyHeaderState>>,
    private val stickyHeaderAnchorKey: String? = null,
    private val anchorListener: (suspend (
        key: String,
        stackHeight: Float
    ) -> Unit)? = null,
) {

    private fun getTotalHeaderSize(): Float {
        // Reads each header's size at call time, so the sum reflects the latest state; an empty
        // list gives 0f.
        return headerStackList.fold(0) { total, item -> total + item.value.size }
            .toFloat()
    }

    suspend fun goToTop() {
        // Does nothing unless both an anchor key and a listener were supplied.
        stickyHeaderAnchorKey?.let {
            anchorListener?.let {
                val headerSize =getTotalHeaderSize()
                it.invoke(stickyHeaderAnchorKey,headerSize)
            }
        }
    }

}
