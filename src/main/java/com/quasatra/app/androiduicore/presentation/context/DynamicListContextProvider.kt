/*
 * Exposes a DynamicListContent to a composable subtree through a composition local.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

/**
 * An all-null instance that callers can pass in, because the local has no usable default.
 */
val defaultDynamicListContent:DynamicListContent = DynamicListContent()
/**
 * Reading this outside DynamicListContextProvider throws, because its default factory calls error.
 */
val LocalDynamicListContent = compositionLocalOf<DynamicListContent>{ error("LocalDynamicListContent error") }

@Composable
fun DynamicListContextProvider(
    dynamicListContent: DynamicListContent,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalDynamicListContent provides dynamicListContent,
    ) {
        content()
    }
}
