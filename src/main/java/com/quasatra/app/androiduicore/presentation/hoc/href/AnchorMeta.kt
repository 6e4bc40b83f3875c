/*
 * Holds an anchor's optional target id, size, and coordinate pairs relative to the root and the
 * window; each field defaults to null.
 */
package com.quasatra.app.androiduicore.presentation.hoc.href

import androidx.compose.ui.unit.IntSize

data class AnchorMeta(
    val targetId: String? = null,
    val size: IntSize? = null,
    val coordinateInRoot: Pair<Float, Float>? = null,
    val coordinateInWindow: Pair<Float, Float>? = null,
)
