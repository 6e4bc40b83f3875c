package com.quasatra.app.androiduicore.ui.area

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

/**
 * How a one-column area lays out its contents: [mainAxis] arranges them top to bottom,
 * [crossAxis] aligns each horizontally.
 */
data class DCGridLayout(
    val mainAxis: Arrangement.Vertical,
    val crossAxis: Alignment.Horizontal,
)
