/*
 * Holds a column's vertical arrangement and horizontal alignment, defaulting to top-start
 * placement.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

data class DCColumnLayout(
    val mainAxis: Arrangement.Vertical = Arrangement.Top,
    val crossAxis: Alignment.Horizontal = Alignment.Start
)
