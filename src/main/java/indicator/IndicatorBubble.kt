/*
 * Draws a round bubble with white hint text, positioned by a pixel offset that is read through
 * lambdas on each composition.
 */
package indicator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors

// Circular bubble showing the hint text, moved down so that its center sits at offsetY (in pixels).
@Composable
fun IndicatorBubble(
    modifier: Modifier = Modifier,
    hint: () -> String,
    size: Dp = 36.dp,
    offsetY: () -> Float,
) {
    // For example, an offsetY of 200 px at density 2 gives 100.dp. With the default 36.dp size,
    // the bubble is then moved down 82.dp so its center sits at 100.dp.
    val anchorOffsetPx = with(LocalDensity.current) { offsetY().toDp() }
    val offsetY = anchorOffsetPx - (size / 2f)

    // Converting 16.dp to sp keeps the text at the same physical size whatever the user's font
    // scale is.
    val textSize = with(LocalDensity.current) { 16.dp.toSp() }
    Surface(
        modifier = modifier
            .size(size)
            .offset(y = offsetY),
        shape = CircleShape,
        color = AppColors.surface
    ) {
        Box(
            contentAlignment = Alignment.Center,
        ) {
            Text(text = hint(), color = Color.White, fontSize = textSize)
        }
    }
}
