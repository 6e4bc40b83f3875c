/*
 * Pairs a vertical arrangement with a horizontal alignment for a grid column, defaulting to
 * top-start.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

data class DCGridColumnLayout(
    val mainAxis: Arrangement.Vertical = Arrangement.Top,
    val crossAxis: Alignment.Horizontal = Alignment.Start
)
