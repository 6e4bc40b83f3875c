/*
 * Supplies a layout meta value and a global style value to a composable subtree through two
 * composition locals, so descendants can read them without passing parameters down.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

/**
 * Neither local has a real default, so reading either outside DCStyleContextProvider throws.
 */
val LocalDCGlobalStyleContext = compositionLocalOf<DCGlobalStyle>{ error("LocalDCGlobalStyleContext error") }

val LocalDCStyleLayoutContext = compositionLocalOf<DCStyleLayoutMeta>{ error("LocalDCStyleLayoutContext error") }

@Composable
fun DCStyleContextProvider(
    meta: DCStyleLayoutMeta = DCStyleLayoutMeta(),
    style: DCGlobalStyle = DCGlobalStyle(null),
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalDCStyleLayoutContext provides meta,
        LocalDCGlobalStyleContext provides style
    ) {
        content()
    }
}
