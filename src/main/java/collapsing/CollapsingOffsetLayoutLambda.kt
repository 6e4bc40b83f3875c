/*
 * Places a measured child higher by the current offset state times a fixed factor, and rounds the
 * result to whole pixels.
 */
package collapsing

import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

internal class CollapsingOffsetLayoutLambda(
    private val placeable: Placeable,
    private val offsetFactor: Float,
    private val offsetState: State<Float>
) {

    operator fun invoke(placementScope: Placeable.PlacementScope) {
        // Shift the content up by the scaled offset
        with(placementScope) {
            // For example, an offset of 40f with a factor of 0.5f lifts the child by 20 pixels.
            placeable.placeRelative(0, -(offsetState.value * offsetFactor).roundToInt())
        }
    }
}
