/*
 * Passes a SlotItemsMeta down the composition tree so nested composables can read slot content
 * without parameters.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

/**
 * Reading this with no enclosing provider throws an IllegalStateException.
 */
val LocalSlotContent = compositionLocalOf<SlotItemsMeta> { error("LocalSlotContent error") }
val defaultSlotContent = SlotItemsMeta()

@Composable
fun SlotContentProvider(
    slotItemsMeta: SlotItemsMeta,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalSlotContent provides slotItemsMeta) {
        content()
    }
}
