/*
 * Draws one horizontal red dashed line across the full available width, as a composable with no
 * parameters and no state.
 */
package com.quasatra.app.androiduicore.ui.commoncomponent

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap

@Composable
fun DashLine() {
    // Dash pattern: 20px dash, 10px gap
    val simulatedDashPathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 10f))

    val color = Color.Red
    val strokeWidth = 5f

    Canvas(modifier = Modifier.fillMaxWidth()) {
        // The line runs along y = 0 and is inset 2px at each end; round caps then add half the 5px
        // stroke (2.5px) past each endpoint and round off every dash.
        drawLine(
            color = color,
            start = Offset(2f, 0f),
            end = Offset(size.width - 2f, 0f),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
            pathEffect = simulatedDashPathEffect
        )
    }
}
