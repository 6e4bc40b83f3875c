/*
 * Holds layout hints passed down through the style context; every field is optional, and
 * requireHeightDp defaults to zero dp, not null.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DCStyleLayoutMeta(
    val fromElementType: String? = null,
    val justify: String? = null,
    val items: String? = null,
    val isBoxBlockLine: Boolean = false,
    val requireHeightDp: Dp? = 0.dp
)
