package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

/**
 * No-op default for modal content; a modal using it renders empty.
 */
internal val emptyModalContent: @Composable () -> Unit = @Composable {
}
