package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable

/**
 * slot content 與其所屬的 element type
 * */

data class SlotItemsMeta(
    val content: List<(@Composable () -> Unit)>? = null,
    val elementType: String? = null,
)
