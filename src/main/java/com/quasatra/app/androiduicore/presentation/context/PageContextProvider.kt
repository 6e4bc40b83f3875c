/*
 * Exposes a ChannelState.Success to composables inside PageContextProvider through
 * LocalPageContext; a read with no provider above throws.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

import unnamed.ChannelState

/**
 * There is no fallback value: this lambda runs only when no provider is above the reader.
 */
val LocalPageContext = compositionLocalOf<ChannelState.Success> {
    error("LocalPageContext error")
}

/**
 * Built with the default arguments of Success.
 */
val defaultPageUIState = ChannelState.Success()

@Composable
fun PageContextProvider(
    uiState: ChannelState.Success,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalPageContext provides uiState
    ) {
        content()
    }
}
