/*
 * Pairs a horizontal arrangement with a vertical alignment for a grid row, defaulting to
 * start-top.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

data class DCGridRowLayout(
    val mainAxis: Arrangement.Horizontal = Arrangement.Start,
    val crossAxis: Alignment.Vertical = Alignment.Top
)
