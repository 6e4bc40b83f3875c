/*
 * Wraps the tab content in a Box. When a sticky header state is given, the sticky modifier driven
 * by that state is applied first. Without a state, the caller's modifier is passed through
 * unchanged.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyHeaderState
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.sticky

@Composable
fun TabBar(
    modifier: Modifier = Modifier,
    state: MutableState<StickyHeaderState>? = null,
    content: @Composable () -> Unit
) {
    val currentModifier = if (state != null) {
        modifier.sticky(state)
    } else {
        modifier
    }

    Box(modifier = currentModifier) {
        content()
    }
}
