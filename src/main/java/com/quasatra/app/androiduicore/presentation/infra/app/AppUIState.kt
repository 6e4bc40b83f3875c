/*
 * Holds one immutable processing flag, marked stable for Compose.
 */
package com.quasatra.app.androiduicore.presentation.infra.app

import androidx.compose.runtime.Stable

@Stable
data class AppUIState(
    val isProcessing: Boolean,
)
