package app.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

@Composable
fun ChipVerticalGrid(modifier: Modifier = Modifier, spacing: Dp, content: @Composable () -> Unit) {

    // The policy is rebuilt only when spacing changes.
    val measurePolicy = remember(spacing) {

        MeasurePolicy { measurements, constraints ->

            var position = IntOffset.Zero
            val spacingInt = spacing.toPx().toInt()
            var aboveHeight = 0
            val placeables =
                measurements.map { measurable ->
                    val placeable = measurable.measure(constraints)

                    // wrap to the next row when the chip does not fit into the current one
                    if (position.x > 0 && position.x + placeable.width > constraints.maxWidth) {
                        // A chip wider than the row still goes alone on its own row, because a row
                        // at x = 0 never wraps.
                        position = position.copy(x = 0, y = position.y + aboveHeight + spacingInt)
                        aboveHeight = 0
                    }

                    // Row height comes from the tallest chip placed in the row, so the next row
                    // starts below every chip of this one.
                    aboveHeight = maxOf(aboveHeight, placeable.height)
                    val xyPosition = position
                    // Spacing is added after every chip, including the last one in a row.
                    position = xyPosition.copy(x = xyPosition.x + placeable.width + spacingInt)

                    placeable to xyPosition
                }

            // Height ends at the bottom of the last row, for example a row at y = 40 whose tallest
            // chip has height 32 gives 72. With no children, the height is 0.
            layout(constraints.maxWidth, placeables.lastOrNull()?.let { (_, pos) ->
                val (_, y) = pos
                y + aboveHeight
            } ?: 0) {
                placeables.forEach {
                    val (placeable, placePosition) = it
                    val (xPosition, yPosition) = placePosition

                    placeable.place(xPosition, yPosition)
                }
            }
        }
    }

    Layout(
        measurePolicy = measurePolicy,
        modifier = modifier,
        content = content
    )
}
