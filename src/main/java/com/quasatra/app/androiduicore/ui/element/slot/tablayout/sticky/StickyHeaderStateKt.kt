/*
 * Remembers one MutableState per call site, starting at size 0 and stickyIndex -1 until a caller
 * writes a new value.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun rememberStickyHeaderState(): MutableState<StickyHeaderState> {
    return remember {
        mutableStateOf(StickyHeaderState(0, -1))
    }
}
