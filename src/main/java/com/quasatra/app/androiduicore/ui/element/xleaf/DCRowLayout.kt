/*
 * Holds a row's horizontal arrangement and vertical alignment, defaulting to start and top
 * placement.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

data class DCRowLayout(
    val mainAxis: Arrangement.Horizontal = Arrangement.Start,
    val crossAxis: Alignment.Vertical = Alignment.Top
) {

}
