/*
 * Gives a tab bar its anchor keys, the current anchor and a way to jump to an anchor. Both the
 * current anchor and the jump are offset by the combined height of the stacked sticky headers.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.getRememberCurrentAnchorKey
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyHeaderState

class AnchorTabBarScope(
    private val anchorKeyList: List<String>,
    private val anchorListener: suspend (anchorKey: String, headerSize: Float) -> Unit,
    private val headerStackList: List<State<StickyHeaderState>>
) {

    /**
     * Reads each header's State at call time and adds the sizes, e.g. 40 + 60 gives 100f; an empty
     * stack gives 0f.
     */
    private fun getTotalHeaderSize() = headerStackList.sumOf {
        it.value.size
    }.toFloat()

    @get:Composable
    val currentAnchorKeyState: State<String?>
        get() = getRememberCurrentAnchorKey(
            keyList = anchorKeyList,
            totalHeaderSize = getTotalHeaderSize()
        )

    /**
     * The header total is taken when the jump starts.
     */
    suspend fun goToAnchor(key: String) {
        anchorListener(key, getTotalHeaderSize())
    }
}
